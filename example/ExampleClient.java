// Plays the game's part on the stand-in in stubs/: ExampleClient WIDTHxHEIGHT [press|drag|release X Y|esc]...
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;

import by.ralroto.tacz_ammo_hud_customizer.TaczAmmoHudCustomizer;
import com.tacz.guns.client.gui.overlay.GunHudOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Each run uses a single client and shows every result on standard output, in config-screen.png
 * and in hud.png.
 */
public class ExampleClient {
    public static void main(String[] args) throws IOException {
        // The size comes as WIDTHxHEIGHT, such as 854x480; a value with no x in it makes the
        // second index throw.
        int width = Integer.parseInt(args[0].split("x")[0]);
        int height = Integer.parseInt(args[0].split("x")[1]);
        // Must be set before the mod is built: built on DEDICATED_SERVER, it registers no config
        // screen factory, and orElseThrow below would throw.
        FMLEnvironment.dist = Dist.CLIENT;
        new TaczAmmoHudCustomizer();
        // The new client becomes the instance m_91087_ returns, and ClientSetup's listener reaches
        // the HUD through that instance.
        Minecraft minecraft = new Minecraft(width, height);

        Screen modsList = new Screen(Component.m_237113_("Mods")) { };
        Screen configScreen = ModLoadingContext.get().getCustomExtension(ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(minecraft, modsList);
        // Opening the screen runs its init at the given size.
        minecraft.m_91152_(configScreen);
        System.out.println("opened: " + configScreen.m_96636_().getString());

        // Each action takes its word and, unless the word is esc, the next two arguments as X and
        // Y, which ++i steps over while start keeps the word; for 854x480 press 400 250 release
        // 400 250, start is 1 and then 4.
        for (int i = 1; i < args.length; i++) {
            int start = i;
            Screen screen = minecraft.f_91080_;
            double x = args[start].equals("esc") ? 0 : Double.parseDouble(args[++i]);
            double y = args[start].equals("esc") ? 0 : Double.parseDouble(args[++i]);
            // The open screen is read again for each action, because esc or Done replaces it; once
            // it is null, every later action prints false without being sent.
            boolean handled = screen != null && switch (args[start]) {
                case "press" -> screen.m_6375_(x, y, 0);
                case "drag" -> screen.m_7979_(x, y, 0, 0, 0);
                case "release" -> screen.m_6348_(x, y, 0);
                // Any word other than press, drag or release also closes the screen, but unlike
                // esc it first takes two numbers.
                default -> {
                    screen.m_7379_();
                    yield true;
                }
            };
            System.out.println(String.join(" ", List.of(args).subList(start, i + 1)) + ": handled " + handled);
        }

        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Screen open = minecraft.f_91080_;
        if (open != null) {
            open.m_88315_(new GuiGraphics(frame), 0, 0, 0);
        }
        ImageIO.write(frame, "png", new File("config-screen.png"));
        System.out.println("open screen: " + (open == null ? "none" : open.m_96636_().getString()));

        // The client's HUD field is created as a ForgeGui, so this cast holds.
        ForgeGui gui = (ForgeGui) minecraft.f_91065_;
        // Registered under TaCZ's overlay id, so ClientSetup's listener cancels the plain draw and
        // redraws it at the overridden size.
        gui.overlays.add(new NamedGuiOverlay(new ResourceLocation("tacz", "tac_gun_hud_overlay"), new GunHudOverlay()));
        BufferedImage hud = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        gui.m_280421_(new GuiGraphics(hud), 0);
        ImageIO.write(hud, "png", new File("hud.png"));
        // Scans the pixels row by row, as index y × width + x, up to the first drawn pixel, which
        // is the box's top-left corner: 364,211 for the middle placement on 854x480, or 728,422
        // for the default.
        int corner = 0;
        while (hud.getRGB(corner % width, corner / width) == 0) {
            corner++;
        }
        System.out.println("TaCZ HUD box in hud.png at " + corner % width + "," + corner / width);

        Path file = FMLPaths.CONFIGDIR.get().resolve(TaczAmmoHudCustomizer.MOD_ID + ".properties");
        System.out.print(Files.exists(file) ? "placement file:\n" + Files.readString(file) : "no placement file yet\n");
    }
}

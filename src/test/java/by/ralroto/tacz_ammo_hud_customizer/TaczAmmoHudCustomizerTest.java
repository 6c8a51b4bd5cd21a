/*
 * Drives the mod through its client, screen and overlay classes on an 854 x 480 screen. Before any
 * test, a single server-side load checks that the mod stays idle there. Before each test, the
 * middle placement is written, the mod is built on the client and its config screen is opened with
 * a Mods parent. Tests then press, drag and release on that screen, read the preview corner back
 * through TaczHudConfig, read the saved properties file, or run the overlay pass to see the sizes
 * TaCZ's HUD is handed.
 */
package by.ralroto.tacz_ammo_hud_customizer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod on an 854 x 480 screen, from a saved placement in the middle: 364, 211. */
class TaczAmmoHudCustomizerTest {
    private static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("tacz_ammo_hud_customizer.properties");
    /**
     * The preview's left edge lies at 0.5 × (854 − 126) = 364 and its top at 0.5 × (480 − 58) =
     * 211; each axis runs from 0 up to the screen size less the 126 x 58 HUD.
     */
    private static final String MIDDLE = "hud_x_ratio=0.5\nhud_y_ratio=0.5\ncustom_vertical_position=true";
    private final Minecraft minecraft = new Minecraft(854, 480);
    private final Screen modsList = new Screen(Component.m_237113_("Mods")) { };
    private Screen screen;

    private static void writeConfig(String text) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, text);
    }

    /**
     * The preview corner as "x,y" at the test screen size.
     */
    private static String preview() {
        return TaczHudConfig.previewX(854) + "," + TaczHudConfig.previewY(480);
    }

    /** Answers the sizes the game's overlay pass hands TaCZ's HUD and the hotbar. */
    private static List<String> drawHud() {
        List<String> handed = new ArrayList<>();
        // One recording overlay is registered twice, first under TaCZ's id and then under the
        // hotbar's, so the list holds TaCZ's size first; 854x480 for TaCZ means its HUD was left
        // in place.
        IGuiOverlay overlay = (gui, graphics, partialTick, width, height) -> handed.add(width + "x" + height);
        ForgeGui gui = new ForgeGui();
        gui.overlays.add(new NamedGuiOverlay(new ResourceLocation("tacz", "tac_gun_hud_overlay"), overlay));
        gui.overlays.add(new NamedGuiOverlay(new ResourceLocation("minecraft", "hotbar"), overlay));
        // Posts a Pre event for each overlay; the mod's listener, once registered, cancels TaCZ's
        // event and calls that overlay with the overridden size.
        gui.m_280421_(new GuiGraphics(new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB)), 0);
        return handed;
    }

    private static void assertLoads(String file, String preview) throws Exception {
        writeConfig(file);
        TaczHudConfig.load();
        assertEquals(preview, preview());
    }

    // Before any client load: on a dedicated server the mod does nothing.
    @BeforeAll
    static void loadOnADedicatedServer() throws Exception {
        // The mod runs here before any client load: on the server side it neither loads the middle
        // placement, so the preview stays at the default 728,388, nor registers a screen or a
        // listener.
        writeConfig(MIDDLE);
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new TaczAmmoHudCustomizer();
        assertEquals("728,388", preview());
        assertTrue(ModLoadingContext.get().getCustomExtension(ConfigScreenFactory.class).isEmpty());
        assertEquals(List.of("854x480", "854x480"), drawHud());
    }

    @BeforeEach
    void loadOnTheClientAndOpenTheConfigScreen() throws Exception {
        writeConfig(MIDDLE);
        FMLEnvironment.dist = Dist.CLIENT;
        new TaczAmmoHudCustomizer();
        screen = ModLoadingContext.get().getCustomExtension(ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(minecraft, modsList);
        // Opening the screen runs its init at 854x480, which lays out its buttons.
        minecraft.m_91152_(screen);
    }

    @Test
    void loadsOnTheClientFromModsToml() throws Exception {
        // Forge loads the id that mods.toml names; TaCZ's 126 x 58 HUD ends at the size it is handed.
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId=\"" + TaczAmmoHudCustomizer.MOD_ID + "\""));
        // The middle placement hands TaCZ (364 + 126) by (211 + 58), 490x269, so its box ends at
        // the preview's bottom-right corner; the hotbar still gets 854x480.
        assertEquals(List.of("490x269", "854x480"), drawHud());
    }

    @Test
    void configScreenOpensFromTheModsListAtTheSavedPlacement() {
        // Both corners of the preview, 364,211 and 490,269, count as inside it.
        assertTrue(screen.m_6375_(364, 211, 0));
        assertTrue(screen.m_6375_(490, 269, 0));
    }

    @Test
    void draggingMovesThePreviewInsideTheScreenAndSavesOnRelease() throws Exception {
        // A press just left of the preview, a right click on it, and a drag with no press first
        // are all refused.
        assertFalse(screen.m_6375_(363, 211, 0));
        assertFalse(screen.m_6375_(400, 250, 1));
        assertFalse(screen.m_7979_(500, 300, 0, 0, 0));
        // Pressing at 400,250 grabs the preview 36,39 from its corner, so a drag to 136,139 puts
        // the corner at 100,100.
        assertTrue(screen.m_6375_(400, 250, 0));
        assertTrue(screen.m_7979_(136, 139, 0, 0, 0));
        assertEquals("100,100", preview());
        // Past the screen's edges the corner is clamped to 728,0, the rightmost and topmost spot.
        assertTrue(screen.m_7979_(5000, -100, 0, 0, 0));
        assertEquals("728,0", preview());
        // A drag alone saves nothing; only the release below writes the new ratios, y being 0 /
        // 422.
        assertTrue(Files.readString(CONFIG).contains("hud_x_ratio=0.5"));
        assertTrue(screen.m_6348_(5000, -100, 0));
        assertTrue(Files.readString(CONFIG).contains("hud_y_ratio=0.0"));
        // After the release the grab is over, so a drag is refused.
        assertFalse(screen.m_7979_(200, 200, 0, 0, 0));
    }

    @Test
    void resetWinsOverThePreviewUnderItAndSavesTheDefault() throws Exception {
        // A corner at 0,0 puts the preview under the reset button at 50,18.
        TaczHudConfig.setFromPreviewPosition(0, 0, 854, 480);
        assertTrue(screen.m_6375_(50, 18, 0));
        // The reset button took the press, so no drag is under way; the default placement comes
        // back and is saved.
        assertFalse(screen.m_7979_(60, 28, 0, 0, 0));
        assertEquals("728,388", preview());
        assertTrue(Files.readString(CONFIG).contains("custom_vertical_position=false"));
    }

    @Test
    void doneSavesAndHandsTheModsListBack() throws Exception {
        TaczHudConfig.setFromPreviewPosition(0, 0, 854, 480);
        // Done, at 796,18, saves the placement, where corner 0 gives an x ratio of 0.0, and
        // reopens the parent.
        assertTrue(screen.m_6375_(796, 18, 0));
        assertSame(modsList, minecraft.f_91080_);
        assertTrue(Files.readString(CONFIG).contains("hud_x_ratio=0.0"));
    }

    @Test
    void taczHudKeepsItsOwnPlaceByDefaultAndOtherOverlaysAreUntouched() {
        TaczHudConfig.resetToDefault();
        assertEquals(List.of("854x480", "854x480"), drawHud());
    }

    @Test
    void readsRatiosBackClampedAtAnyScreenSize() throws Exception {
        // Corner 100,50 saves the ratios 100 / 728 and 50 / 422, which read back as 100,50; at a
        // width of 1582 the free room is 1456, so the same ratio gives 200.
        TaczHudConfig.setFromPreviewPosition(100, 50, 854, 480);
        TaczHudConfig.save();
        assertLoads(Files.readString(CONFIG), "100,50");
        assertEquals(200, TaczHudConfig.previewX(1582));

        // Ratios outside 0 to 1 are clamped: -3 gives 0 and 7 gives 422.
        assertLoads("hud_x_ratio=-3\nhud_y_ratio=7\ncustom_vertical_position=true", "0,422");
        // An x ratio that is not a number leaves x at 728, the right edge, while a y ratio of 0
        // gives the top.
        assertLoads("hud_x_ratio=abc\nhud_y_ratio=0\ncustom_vertical_position=true", "728,0");
        // With the vertical flag off, the saved ratios are ignored and the default 728,388 is
        // used.
        assertLoads("hud_x_ratio=0\nhud_y_ratio=1\ncustom_vertical_position=false", "728,388");
    }

    @Test
    void mapsTheLegacyPixelFormat() throws Exception {
        // The older hud_x and fake_height keys are still read: hud_x=40 with fake_height=0 gives
        // the middle.
        assertLoads("hud_x=40\nfake_height=0", "364,211");
        // A negative hud_x with a height that is not a number gives the default.
        assertLoads("hud_x=-5\nfake_height=xyz", "728,388");
    }
}

/*
 * Moves TaCZ's gun HUD on the client. register loads the saved placement, offers
 * TaczHudConfigScreen as the mod's config screen with the calling screen as its parent, and
 * listens for overlay draws. For TaCZ's overlay alone, the listener cancels the normal draw and
 * calls the same overlay itself, handing it the screen width and height after TaczHudConfig has
 * adjusted them.
 */
package by.ralroto.tacz_ammo_hud_customizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;

/** Client only: reads the placement, offers the config screen in the Mods list, moves TaCZ's HUD. */
public final class ClientSetup {
    private static final ResourceLocation TACZ_GUN_HUD = new ResourceLocation("tacz", "tac_gun_hud_overlay");

    private ClientSetup() {
    }

    static void register() {
        TaczHudConfig.load();
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new TaczHudConfigScreen(parent)));
        MinecraftForge.EVENT_BUS.addListener(ClientSetup::onRenderGuiOverlay);
    }

    private static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        if (!TACZ_GUN_HUD.equals(event.getOverlay().id())) {
            return;
        }

        // TaCZ draws its HUD in the bottom-right corner of the size it is handed.
        GuiGraphics graphics = event.getGuiGraphics();
        // Cancelling stops the overlay pass from drawing the HUD a second time at full size. With
        // the middle placement on 854x480 the handed size is 490x269, so a 126 x 58 box starts at
        // 364,211.
        event.setCanceled(true);
        event.getOverlay().overlay().render((ForgeGui) Minecraft.m_91087_().f_91065_, graphics, event.getPartialTick(),
                TaczHudConfig.overrideWidth(graphics.m_280182_()), TaczHudConfig.overrideHeight(graphics.m_280206_()));
    }
}

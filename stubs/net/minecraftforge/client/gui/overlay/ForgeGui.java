// Stand-in for Forge's ForgeGui: the in-game HUD's overlay pass.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public final List<NamedGuiOverlay> overlays = new ArrayList<>();

    public void m_280421_(GuiGraphics graphics, float partialTick) {
        for (NamedGuiOverlay overlay : overlays) {
            // No Post event follows the draw, whereas Forge posts one after each overlay it draws.
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, partialTick, overlay))) {
                overlay.overlay().render(this, graphics, partialTick, graphics.m_280182_(), graphics.m_280206_());
            }
        }
    }
}

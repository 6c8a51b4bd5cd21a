// Stand-in for TaCZ's gun HUD: a 126 x 58 box in the bottom-right corner.
package com.tacz.guns.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class GunHudOverlay implements IGuiOverlay {
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        // Draws fixed text whatever the player holds, unlike TaCZ, whose HUD follows the held gun.
        graphics.m_280509_(width - 126, height - 58, width, height, 0xCC000000);
        graphics.m_280430_(null, Component.m_237113_("30 / 120"), width - 74, height - 44, 0xFFFFFF);
    }
}

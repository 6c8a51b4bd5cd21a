// Stand-in for Minecraft's GuiGraphics: draws into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
    }

    public int m_280182_() { return image.getWidth(); }
    public int m_280206_() { return image.getHeight(); }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    // A colour without alpha is opaque, as in the game.
    public void m_280430_(Font font, Component text, int x, int y, int color) {
        graphics.setColor(new Color((color & 0xFF000000) == 0 ? color | 0xFF000000 : color, true));
        // Ignores the font and draws no shadow, unlike the game's drawString, which draws with its
        // font and a drop shadow.
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent());
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280430_(font, text, centerX - graphics.getFontMetrics().stringWidth(text.getString()) / 2, y, color);
    }
}

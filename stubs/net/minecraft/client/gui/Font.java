// Stand-in for Minecraft's Font; GuiGraphics uses a JVM font.
package net.minecraft.client.gui;

public class Font {
}

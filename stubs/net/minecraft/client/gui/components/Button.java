// Stand-in for Minecraft's Button, also its own builder.
package net.minecraft.client.gui.components;

import java.awt.Rectangle;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private final Rectangle bounds = new Rectangle();

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button m_252987_(int x, int y, int width, int height) { bounds.setBounds(x, y, width, height); return this; }
    public Button m_253136_() { return this; }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game's button, this has no active or visible check and plays no click sound.
        boolean pressed = button == 0 && bounds.contains(mouseX, mouseY);
        if (pressed) {
            onPress.onPress(this);
        }
        return pressed;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xFF6F6F6F);
        graphics.m_280653_(null, message, (int) bounds.getCenterX(), bounds.y + 4, 0xFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}

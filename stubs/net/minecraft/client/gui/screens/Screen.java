// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() { }
    protected void m_142416_(Button button) { buttons.add(button); }
    public Component m_96636_() { return f_96539_; }
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { buttons.forEach(b -> b.m_88315_(graphics, mouseX, mouseY, partialTick)); }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return buttons.stream().anyMatch(b -> b.m_6375_(mouseX, mouseY, button)); }
    /**
     * Drags and releases return false here; the game's screen passes them on to its focused or
     * hovered child.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public void m_7379_() { f_96541_.m_91152_(null); }
}

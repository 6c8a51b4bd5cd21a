/*
 * Drag editor for the ammo HUD position. It draws a mock HUD box at the place TaczHudConfig gives
 * for the current size, and left-dragging the box rewrites the config on every move. Releasing the
 * mouse, pressing Done or pressing Reset writes the file. The screen only keeps the drag flag and
 * the grab offset. The box position is read back from the config on each render and hit test.
 */
package by.ralroto.tacz_ammo_hud_customizer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TaczHudConfigScreen extends Screen {
    private final Screen parent;
    private boolean dragging;
    private int dragOffsetX;
    private int dragOffsetY;

    public TaczHudConfigScreen(Screen parent) {
        super(Component.m_237113_("TaCZ Ammo HUD Customizer"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // resetToDefault also saves, so the box jumps back to its default spot at once.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset"), button -> TaczHudConfig.resetToDefault())
                .m_252987_(8, 8, 100, 20)
                .m_253136_());

        // Placed with an 8-pixel gap from the right, mirroring Reset on the left.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ - 108, 8, 100, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("Drag the ammo HUD anywhere inside the screen edges."), this.f_96543_ / 2, 30, 0xA0A0A0);

        // The preview is drawn before super, so the buttons are painted over it where they
        // overlap.
        this.drawHudPreview(graphics, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Buttons get the click first, so a button covering the box wins.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        if (button == 0 && this.isInsideHud(mouseX, mouseY)) {
            this.dragging = true;
            // The offset keeps the grab point under the cursor. A click at (200, 160) on a box at
            // (150, 148) stores (50, 12).
            this.dragOffsetX = (int) mouseX - TaczHudConfig.previewX(this.f_96543_);
            this.dragOffsetY = (int) mouseY - TaczHudConfig.previewY(this.f_96544_);
            return true;
        }

        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.dragging && button == 0) {
            // The new top-left is the cursor minus the grab offset. The config clamps it inside
            // the screen.
            TaczHudConfig.setFromPreviewPosition(
                    (int) mouseX - this.dragOffsetX,
                    (int) mouseY - this.dragOffsetY,
                    this.f_96543_,
                    this.f_96544_);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && this.dragging) {
            this.dragging = false;
            // Only the release writes the file, not each drag step.
            TaczHudConfig.save();
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Done routes here, so leaving through Done also saves.
        TaczHudConfig.save();
        this.f_96541_.m_91152_(this.parent);
    }

    private void drawHudPreview(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = TaczHudConfig.previewX(this.f_96543_);
        int y = TaczHudConfig.previewY(this.f_96544_);
        int width = TaczHudConfig.hudWidth();
        int height = TaczHudConfig.hudHeight();
        int border = this.dragging || this.isInsideHud(mouseX, mouseY) ? 0xFF55FFFF : 0xFFFFFFFF;

        // The border rectangle is 2 pixels larger on each side, and the fill drawn after it leaves
        // a 2-pixel frame whose colour changes while hovered or dragged.
        graphics.m_280509_(x - 2, y - 2, x + width + 2, y + height + 2, border);
        graphics.m_280509_(x, y, x + width, y + height, 0xCC101010);

        graphics.m_280509_(x + 8, y + 10, x + 38, y + 40, 0xFF353A40);
        graphics.m_280509_(x + 48, y + 12, x + 114, y + 24, 0xFF20252A);
        graphics.m_280509_(x + 48, y + 30, x + 92, y + 42, 0xFF20252A);
        // Fixed placeholder text that only shows the layout.
        graphics.m_280430_(this.f_96547_, Component.m_237113_("30 / 120"), x + 52, y + 14, 0xFFFFFF);
        graphics.m_280430_(this.f_96547_, Component.m_237113_("AUTO"), x + 52, y + 32, 0xFFD0D0D0);
    }

    private boolean isInsideHud(double mouseX, double mouseY) {
        int x = TaczHudConfig.previewX(this.f_96543_);
        int y = TaczHudConfig.previewY(this.f_96544_);
        // Bounds are inclusive, so the pixel just past the box's right and bottom edges also
        // counts as a hit.
        return mouseX >= x
                && mouseX <= x + TaczHudConfig.hudWidth()
                && mouseY >= y
                && mouseY <= y + TaczHudConfig.hudHeight();
    }
}

/*
 * Keeps the ammo HUD position as two ratios plus a flag, loads and saves them in a properties
 * file, and turns them into pixel positions for any screen size. Each ratio is a fraction, from 0
 * to 1, of the free span left once the fixed 126 by 58 HUD box is subtracted from the screen size,
 * so a position survives window resizing. The vertical ratio is ignored until a drag sets
 * customVerticalPosition. Until then the box sits a fixed offset above the bottom edge. All public
 * methods lock on the class, so the shared static state is read and written under one lock.
 */
package by.ralroto.tacz_ammo_hud_customizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public final class TaczHudConfig {
    private static final double DEFAULT_X_RATIO = 1.0D;
    private static final double DEFAULT_Y_RATIO = 1.0D;
    private static final int EDGE_MARGIN = 0;
    private static final int HUD_WIDTH = 126;
    private static final int HUD_HEIGHT = 58;
    private static final int DEFAULT_PREVIEW_BOTTOM_OFFSET = 34;

    /**
     * The file sits in the Forge config directory and is named after the mod id.
     */
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve(TaczAmmoHudCustomizer.MOD_ID + ".properties");

    /**
     * A ratio of 0 puts the box at the left or top edge and 1 at the right or bottom edge.
     */
    private static double hudXRatio = DEFAULT_X_RATIO;
    private static double hudYRatio = DEFAULT_Y_RATIO;
    /**
     * When false, previewY and overrideHeight use the default bottom placement, whatever hudYRatio
     * holds.
     */
    private static boolean customVerticalPosition;

    private TaczHudConfig() {
    }

    public static synchronized void load() {
        Properties properties = new Properties();

        // A missing file gives the defaults. A read error returns early, before
        // any clamping or legacy mapping.
        if (Files.isRegularFile(CONFIG_PATH)) {
            try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
                properties.load(input);
            } catch (IOException ignored) {
                return;
            }
        }

        // A file written by save() always has hud_x_ratio. Its absence means an empty or
        // older-format file.
        if (properties.containsKey("hud_x_ratio")) {
            hudXRatio = readDouble(properties, "hud_x_ratio", DEFAULT_X_RATIO);
            hudYRatio = readDouble(properties, "hud_y_ratio", DEFAULT_Y_RATIO);
            customVerticalPosition = Boolean.parseBoolean(properties.getProperty("custom_vertical_position", "false"));
        } else {
            // In the older format, a hud_x of 0 or less or missing gives the right edge, and any
            // positive value gives the centre (0.5). A fake_height of 0 or more turns on a custom
            // vertical position, centred at 0.5.
            int legacyX = readInt(properties, "hud_x", 0);
            int legacyFakeHeight = readInt(properties, "fake_height", -1);
            hudXRatio = legacyX <= 0 ? DEFAULT_X_RATIO : 0.5D;
            customVerticalPosition = legacyFakeHeight >= 0;
            hudYRatio = customVerticalPosition ? 0.5D : DEFAULT_Y_RATIO;
        }

        hudXRatio = clampRatio(hudXRatio);
        hudYRatio = clampRatio(hudYRatio);
        // A left-edge X with the default vertical placement is read back as the right-edge
        // default.
        if (!customVerticalPosition && hudXRatio == 0.0D && hudYRatio == 1.0D) {
            hudXRatio = DEFAULT_X_RATIO;
        }
    }

    public static synchronized void save() {
        Properties properties = new Properties();
        // Values are clamped again on write, so the file only ever holds ratios in 0 to 1. A
        // failed write is silently dropped.
        properties.setProperty("hud_x_ratio", Double.toString(clampRatio(hudXRatio)));
        properties.setProperty("hud_y_ratio", Double.toString(clampRatio(hudYRatio)));
        properties.setProperty("custom_vertical_position", Boolean.toString(customVerticalPosition));

        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
                properties.store(output, "TaCZ Ammo HUD Customizer");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Gives the width at which a box flush with the right edge would land at previewX. For a 426
     * width at ratio 0.5: 150 + 126 = 276.
     */
    public static synchronized int overrideWidth(int originalWidth) {
        return previewX(originalWidth) + HUD_WIDTH;
    }

    /**
     * Works like overrideWidth vertically, but only once a custom vertical position exists.
     */
    public static synchronized int overrideHeight(int originalHeight) {
        if (!customVerticalPosition) {
            return originalHeight;
        }

        return previewY(originalHeight) + HUD_HEIGHT;
    }

    public static synchronized int hudWidth() {
        return HUD_WIDTH;
    }

    public static synchronized int hudHeight() {
        return HUD_HEIGHT;
    }

    /**
     * Clamps the top-left corner into the screen first, so dragging past an edge pins the ratio at
     * 0 or 1. This does not persist anything, so save() must follow.
     */
    public static synchronized void setFromPreviewPosition(int x, int y, int screenWidth, int screenHeight) {
        int clampedX = clampHudX(x, screenWidth);
        int clampedY = clampHudY(y, screenHeight);

        hudXRatio = ratioFor(clampedX, screenWidth, HUD_WIDTH);
        hudYRatio = ratioFor(clampedY, screenHeight, HUD_HEIGHT);
        customVerticalPosition = true;
    }

    public static synchronized int previewX(int screenWidth) {
        return positionFor(hudXRatio, screenWidth, HUD_WIDTH);
    }

    public static synchronized int previewY(int screenHeight) {
        if (!customVerticalPosition) {
            // Default placement, for example with height 240: 240 - 58 - 34 = 148, which lies
            // inside the allowed 0 to 182.
            return clampHudY(screenHeight - HUD_HEIGHT - DEFAULT_PREVIEW_BOTTOM_OFFSET, screenHeight);
        }

        return positionFor(hudYRatio, screenHeight, HUD_HEIGHT);
    }

    public static synchronized void resetToDefault() {
        hudXRatio = DEFAULT_X_RATIO;
        hudYRatio = DEFAULT_Y_RATIO;
        customVerticalPosition = false;
        // Unlike a drag, a reset is written to disk at once.
        save();
    }

    /**
     * A missing key falls back through the default string, and an unparsable value falls back
     * through the catch.
     */
    private static int readInt(Properties properties, String key, int fallback) {
        try {
            return Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static double readDouble(Properties properties, String key, double fallback) {
        try {
            return Double.parseDouble(properties.getProperty(key, Double.toString(fallback)));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * Maps a ratio onto the pixel range 0 to (screen - hud). For width 426 and ratio 0.5, max =
     * 300, which gives 150. When the screen is smaller than the HUD, max stays at min, so the
     * position is 0.
     */
    private static int positionFor(double ratio, int screenSize, int hudSize) {
        int min = EDGE_MARGIN;
        int max = Math.max(min, screenSize - hudSize - EDGE_MARGIN);
        return clamp((int) Math.round(min + clampRatio(ratio) * (max - min)), min, max);
    }

    private static double ratioFor(int position, int screenSize, int hudSize) {
        int min = EDGE_MARGIN;
        int max = Math.max(min, screenSize - hudSize - EDGE_MARGIN);
        // With no free span, any position maps to ratio 1.
        if (max == min) {
            return 1.0D;
        }

        // This is the inverse of positionFor: position 150 on a 426-wide screen gives 150 / 300 =
        // 0.5.
        return clampRatio((double) (position - min) / (max - min));
    }

    private static int clampHudX(int x, int screenWidth) {
        return clamp(x, EDGE_MARGIN, Math.max(EDGE_MARGIN, screenWidth - HUD_WIDTH - EDGE_MARGIN));
    }

    private static int clampHudY(int y, int screenHeight) {
        return clamp(y, EDGE_MARGIN, Math.max(EDGE_MARGIN, screenHeight - HUD_HEIGHT - EDGE_MARGIN));
    }

    private static double clampRatio(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

/*
 * Links a touch helper to the chip it serves, so provider actions such as click can call the
 * chip's own methods.
 */
package app.accessibility;

import com.google.android.material.chip.Chip;

/**
 * Touch helper of a chip: virtual view 0 is the chip, 1 its close icon.
 */
public final class ChipTouchHelper extends TouchHelper {
    public final Chip chip;

    public ChipTouchHelper(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}

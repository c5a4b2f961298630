package f2;

import com.google.android.material.chip.Chip;

import R.b_2;

/**
 * Touch helper of chip q: virtual view 0 is the chip, 1 its close icon.
 */
public final class d extends b_2 {
    public final Chip q;

    public d(Chip chip) {
        super(chip);
        q = chip;
    }
}

/*
 * Replacement for the scratch-card library (not served by any registry here): a layout whose solid
 * cover the finger scratches off its child, reporting the scratched share as it grows.
 */
package dev.skymansandy.scratchcardlayout.listener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    void onScratchStarted();

    void onScratchProgress(ScratchCardLayout scratchCardLayout, int progressPercent);

    void onScratchComplete();
}

package com.belbevio.keyboard.ui.candidate;

/**
 * Callbacks of CandidateListView.
 */
public final class CandidateCallbacks {

    private CandidateCallbacks() {
    }

    /** A candidate was chosen: its index in the list and its text. */
    public interface SelectListener {
        void onSelect(int index, String candidate);
    }
}

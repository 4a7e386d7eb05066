// Stand-in for the emojicon library's EmojiconGridView (no registry serves the library): only its
// click listener type; the grid itself is built by the stand-in EmojiconsPopup.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}

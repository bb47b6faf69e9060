package drawing;

import androidx.compose.ui.node.DrawModifierNode;

public interface DrawListener extends DrawModifierNode {
    /**
     * The only callback added on top of what DrawModifierNode declares.
     */
    void onDrawComplete();
}

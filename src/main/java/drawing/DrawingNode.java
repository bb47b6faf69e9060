package drawing;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

import kotlin.jvm.functions.Function1;

public final class DrawingNode extends Modifier.Node implements DrawModifierNode {
    @Override
    public void onMeasureResultChanged() {
       DrawModifierNode.super.onMeasureResultChanged();
    }

    /**
     * Must not be null: draw invokes it without a check.
     */
    private Function1 drawBlock;

    public DrawingNode(Function1 block) {
        this.drawBlock = block;
    }

    /**
     * Takes effect the next time draw runs.
     */
    public final void setDrawBlock(Function1 drawBlock) {
        this.drawBlock = drawBlock;
    }

    // Runs the draw block first, then draws the node's own content.
    @Override
    public void draw(ContentDrawScope contentDrawScope) {
        this.drawBlock.invoke(contentDrawScope);
        contentDrawScope.drawContent();
    }
}

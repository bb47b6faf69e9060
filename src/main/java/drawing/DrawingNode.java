package drawing;

import androidx.compose.ui.Modifier;

import je.k_2;

import w0.u_2;
import w0.v_2;

public final class DrawingNode extends Modifier.Node implements v_2 {
    @Override
    public void L0() {
       u_2.a(this);
    }

    /**
     * Must not be null: o invokes it without a check.
     */
    private k_2 drawBlock;

    public DrawingNode(k_2 block) {
        this.drawBlock = block;
    }

    /**
     * Takes effect the next time o runs.
     */
    public final void setDrawBlock(k_2 drawBlock) {
        this.drawBlock = drawBlock;
    }

    // Runs the draw block first, then draws the node's own content.
    @Override
    public void o(i0.c_2 contentDrawScope) {
        this.drawBlock.invoke(contentDrawScope);
        contentDrawScope.f1();
    }
}

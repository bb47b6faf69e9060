/*
 * Declares the compact paywall's privilege row: the icon, title and description views, plus three
 * variables a subclass binds to them. Callers set values through the abstract setters. The stored
 * fields hold the latest values for the next binding pass.
 */
package app.ui.premium;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * One privilege row of the compact paywall: an icon, a title and a description, each bound from
 * its own variable.
 */
public abstract class PremiumCompactPrivilegeItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView descriptionText;

    /**
     * Null until its setter runs; the impl reads it in executeBindings.
     */
    protected String title;

    protected Drawable icon;

    protected String description;

    protected PremiumCompactPrivilegeItemBinding(
            Object component,
            View root,
            int projectionCount,
            AppCompatImageView iconImage,
            AppCompatTextView titleText,
            AppCompatTextView descriptionText
    ) {
        super(component, root, projectionCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setDescription(String description);
}

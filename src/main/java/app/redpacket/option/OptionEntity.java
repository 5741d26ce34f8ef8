/*
 * Wraps an OptionItem as a multi-item list entry whose item type is fixed at 1, so every option
 * entry reports the same view type.
 */
package app.redpacket.option;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OptionEntity implements MultiItemEntity {
    public final int itemType;
    public final OptionItem option;

    public OptionEntity(OptionItem optionItem) {
        this.option = optionItem;
        this.itemType = 1;
    }

    public OptionItem getOption() {
        return this.option;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}

/*
 * Wraps a DetailItem as a multi-item list entry whose item type is fixed at 1, so every detail
 * entry reports the same view type.
 */
package app.redpacket.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DetailEntity implements MultiItemEntity {
    public final DetailItem detail;
    public final int itemType;

    public DetailEntity(DetailItem detailItem) {
        this.detail = detailItem;
        this.itemType = 1;
    }

    public DetailItem getDetail() {
        return this.detail;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}

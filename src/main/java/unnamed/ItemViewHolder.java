/*
 * Groups the text and image views of one list row with the ConsumptionListAdapter passed at
 * construction, which stays fixed because the field is final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
    final ConsumptionListAdapter owner;
    public TextView dayNumberView;
    public TextView dayNameView;
    public TextView monthNameView;
    public TextView yearView;
    public TextView countView;
    public ImageView cigaretteImage;
    public ImageView expandImage;

    ItemViewHolder (ConsumptionListAdapter owner)
    {
        this.owner = owner;
    }
}

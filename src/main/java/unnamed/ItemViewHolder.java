package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one ConsumptionListAdapter row; the view fields stay null until assigned.
 */
class ItemViewHolder
{
    final ConsumptionListAdapter owner;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public ImageView firstImage;
    public ImageView secondImage;

    ItemViewHolder (ConsumptionListAdapter owner)
    {
        this.owner = owner;
    }
}

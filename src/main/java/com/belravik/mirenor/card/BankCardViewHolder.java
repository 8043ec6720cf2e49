/*
 * Caches the six row views that getView looks up once per inflated row and reuses on recycling.
 */
package com.belravik.mirenor.card;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BankCardViewHolder {
    ImageView bankIcon;
    ImageView nameImage;
    LinearLayout layout;
    TextView bankNameText;
    TextView cardNumberText;
    TextView quotaText;
}

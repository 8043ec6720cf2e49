/*
 * Fills a list of bank cards. getView inflates a new row or recycles an old one, caches the row's
 * views in a BankCardViewHolder kept on the row's tag, and bindBankInfo styles the row by the
 * card's bank alias. The shared holder field carries the current row's views from getView into
 * bindBankInfo, so it must be set before each bind. Each bound row gets a BankCardClickListener on
 * its quota text. That listener reads this adapter's activity and bankList directly to show the
 * card's limits in a dialog.
 */
package com.belravik.mirenor.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirenor.bean.BankInfo;
import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.BitmapUtil;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
    /**
     * Package-visible so BankCardClickListener can hand it to the dialog; bindBankInfo also uses
     * it to read bitmaps.
     */
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Views of the row being bound; overwritten on every getView call and read only by
     * bindBankInfo, so it is meaningful only during the current getView call.
     */
    private BankCardViewHolder holder;
    /**
     * Package-visible and read by BankCardClickListener at click time, so the listener sees the
     * list as it is when clicked, not as it was when the row was bound.
     */
    ArrayList<BankInfo> bankList;
    
    /**
     * Keeps the caller's list as given; a null list is allowed and makes the adapter report zero
     * rows.
     */
    public BankCardAdapter(Activity activity, ArrayList<BankInfo> bankList) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.bankList = bankList;
    }
    
    @Override
    public int getCount() {
        return bankList == null ? 0 : bankList.size();
    }
    
    @Override
    public Object getItem(int position) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from ArrayList.get.
        return bankList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when rows shift.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once; otherwise the holder saved on the row's tag is reused, which
        // avoids findViewById on every scroll.
        if (convertView == null)
        {
            holder = new BankCardViewHolder();       
            // Inflated with no parent, so the row is not attached here; the list view adds the
            // returned view itself.
            convertView = inflater.inflate(R.layout.selectcard_listitem, null);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_bankicon);
            holder.nameImage = (ImageView) convertView.findViewById(R.id.img_cardname);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.lin_mycard);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.text_cardname);
            holder.cardNumberText = (TextView) convertView.findViewById(R.id.text_cardid);
            holder.quotaText = (TextView) convertView.findViewById(R.id.text_quota);
            // Storing the holder on the tag is what lets the else branch recover the views when
            // this row is recycled.
            convertView.setTag(holder);
        }
        else
        {
            holder = (BankCardViewHolder)convertView.getTag();
        }   
        
        BankInfo bankInfo = bankList.get(position);
        // A null entry skips binding, so the row keeps whatever a recycled view last showed, along
        // with its previous click listener.
        if (bankInfo != null)
        {
            bindBankInfo(bankInfo);
            // A fresh listener per bind replaces the one from the row's earlier use and captures
            // this position; the card data is read from bankList only when the quota text is
            // clicked.
            holder.quotaText.setOnClickListener(new BankCardClickListener(this, position));
        }
        
        return convertView;
    }
    
    /**
     * Picks the background, icon and name image by an exact, case-sensitive alias match; a null
     * alias throws NullPointerException. An unknown alias shows the name and card number with no
     * background or images, so a recycled row keeps nothing of the last bank bound to it. Both
     * bitmaps are read again on every bind, recycled rows included.
     */
    private void bindBankInfo(BankInfo bankInfo) {
        // Each branch sets the same five views so that a recycled row never shows parts of two
        // banks; a new alias needs a matching set of bg2, icon and name drawables.
        if(bankInfo.getBankAlis().equals("ABC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_abc_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_abc_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_abc_name));
        } else if(bankInfo.getBankAlis().equals("BOC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_boc_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_boc_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_boc_name));
        } else if(bankInfo.getBankAlis().equals("CCB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_ccb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_ccb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_ccb_name));
        } else if(bankInfo.getBankAlis().equals("CEB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_ceb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_ceb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_ceb_name));
        } else if(bankInfo.getBankAlis().equals("GDB")) {
            // The GDB alias uses the drawables named cgb. The alias and drawable prefix also
            // differ for CITIC, HXBC, PAB and SPDB, so a rename must touch both.
            holder.layout.setBackgroundResource(R.drawable.bankof_cgb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cgb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cgb_name));
        } else if(bankInfo.getBankAlis().equals("CIB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_cib_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cib_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cib_name));
        } else if(bankInfo.getBankAlis().equals("CMB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_cmb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cmb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cmb_name));
        } else if(bankInfo.getBankAlis().equals("CMBC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_cmbc_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cmbc_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cmbc_name));
        } else if(bankInfo.getBankAlis().equals("CITIC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_cncb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cncb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_cncb_name));
        } else if(bankInfo.getBankAlis().equals("HXBC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_hxb_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_hxb_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_hxb_name));
        } else if(bankInfo.getBankAlis().equals("ICBC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_icbc_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_icbc_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_icbc_name));
        } else if(bankInfo.getBankAlis().equals("PAB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_paic_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_paic_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_paic_name));
        } else if(bankInfo.getBankAlis().equals("PSBC")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_psbc_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_psbc_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_psbc_name));
        } else if(bankInfo.getBankAlis().equals("SPDB")) {
            holder.layout.setBackgroundResource(R.drawable.bankof_spd_bg2);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            holder.bankIcon.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_spd_icon));
            holder.nameImage.setImageBitmap(BitmapUtil.readBitmap(activity,R.drawable.bankof_spd_name));
        } else {
            // Resource id 0 clears any background set by a previous bind of this row.
            holder.layout.setBackgroundResource(0);
            holder.bankNameText.setText(bankInfo.getBankName());
            holder.cardNumberText.setText(bankInfo.getCardNo());
            // Null bitmaps clear both images, leaving only the text views to show the card.
            holder.bankIcon.setImageBitmap(null);
            holder.nameImage.setImageBitmap(null);
        }
    }
}

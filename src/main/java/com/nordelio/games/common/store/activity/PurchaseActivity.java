/*
 * Shows one product's detail page and carries out its purchase against tables held by a shared
 * TableLoad. onCreate fetches the tables, finds the views, reads store_id and product_id from the
 * intent extras, finds the matching shelf entry and product, then fills the page. The buy buttons
 * call buyGood, which checks the balance, the product term, the stock and the daily limit in that
 * order. Only then does it update the shelf entry, the player's basket and the account in memory,
 * and write all three tables. The first row of the account table is the account that is shown and
 * charged, and onResume refreshes its points.
 */
package com.nordelio.games.common.store.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adknowledge.superrewards.SuperRewards;
import com.adknowledge.superrewards.SuperRewardsImpl;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.store.data.PersonalAccount;
import com.nordelio.games.common.store.data.PersonalAccountTable;
import com.nordelio.games.common.store.data.PersonalPannier;
import com.nordelio.games.common.store.data.PersonalPannierTable;
import com.nordelio.games.common.store.data.Product;
import com.nordelio.games.common.store.data.ProductTable;
import com.nordelio.games.common.store.data.Store;
import com.nordelio.games.common.store.data.StoreTable;
import com.nordelio.games.common.store.io.TableLoad;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.PortConst;

import java.util.ArrayList;

/**
 * 购买商品Activity
 * @ClassName: PurchaseActivity 
 */
public class PurchaseActivity extends Activity {
	
	/*
	 * 购买按钮
	 */
	private Button purchase_button_getitem_finger; 
	private Button purchase_button_getitem_gold; 
	private TextView purchase_txt_name;
	private ImageView purchase_image;
	private TextView product_comment;
	
	private TextView shop_finger_point;
	private TextView shop_gold_point;
	/*
	 * 存放商品装备详细信息的全局变量
	 */
	private Product good = null;
	
	/*
	 * store这个货架信息
	 */
	private Store store = null;	
	private TableLoad mTableLoad;
	
	/*
	 * 从游戏传过来的参数，通过此ID，去TABLE里检查购买的参数，库存，用户条件
	 */
	private String storeId;
	/**
	 * productId has to match a shelf entry, together with storeId, and a product row; both lookups
	 * in loadPurchaseInfo key on it.
	 */
	private String productId;
	
	private StoreTable mStoreTable ;
	private ArrayList<Store> storeList = new ArrayList<Store>() ;
	private ProductTable mProductTable ;
	private ArrayList<Product>  produtList = new ArrayList<Product>();
	private PersonalPannierTable mPersonalPannierTable;	
	private PersonalAccountTable mPersonalAccountTable;
	/**
	 * Taken from index 0 of the account list; footer, offer wall and every charge in buyGood use
	 * this one object.
	 */
	private PersonalAccount mPersonalAccount;
	
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setFullScreen(this);
        setContentView(R.layout.product_details); 
 
        // If the shared loader is null, onCreate stops here: no views are found or filled, and
        // onResume skips its refresh for the same reason.
        mTableLoad = F2FGameActivity.getTableLoad();
        if( mTableLoad == null )
        {
        	return ;
        }
        
        mStoreTable = mTableLoad.getmStoreTable();
        mProductTable = mTableLoad.getmProductTable();
        produtList = mProductTable.getProductList();
        storeList = mStoreTable.getStoreList();
        
        mPersonalPannierTable = mTableLoad.getmPersonalPannierTable();
        mPersonalAccountTable = mTableLoad.getmPersonalAccountTable();    
        
        // get(0) needs the account table to hold at least one row.
        mPersonalAccount = (PersonalAccount)mPersonalAccountTable.getPersonalAccountList().get(0);
        
        // Order matters: views must exist before updateView fills them, and the ids must be read
        // before loadPurchaseInfo matches on them.
        findView();
        getExtras();
        loadPurchaseInfo();
        
        // good stays null when no product row has productId; the page then keeps its layout
        // defaults and the buy buttons get no listeners.
        if (good != null)
        {
        	updateView();
        }
	}
	
	/*
	 * 更新购买界面的显示信息
	 */
	private void updateView(){
	    //显示名字
		purchase_txt_name.setText(good.getName());
		
		//显示图标
		Bitmap bitMap = null ;
		// A failed icon load is only logged; bitMap stays null and the image view is set with that
		// null bitmap.
		try{
			bitMap = com.nordelio.games.common.store.io.Utils.loadBitmapFromAssets(this, good.getIcon());
		}catch(Exception e){
			Log.e("F2FError",e.getMessage());
		}
		purchase_image.setImageBitmap(bitMap);
		
		//显示finger价格
		if (good.getFingerprice()>0){
			// A price above 0 shows the button with the price as its label. A price of 0 or less
			// hides it, so a product priced only in gold shows only the gold button.
			purchase_button_getitem_finger.setText(String.valueOf(good.getFingerprice()));
			purchase_button_getitem_finger.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					buyGood(true);
			}});			
		}else{
			purchase_button_getitem_finger.setVisibility(View.GONE);
		}
		
		//显示gold价格
		if (good.getGoldprice()>0){
			purchase_button_getitem_gold.setText(String.valueOf(good.getGoldprice()));
			purchase_button_getitem_gold.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					buyGood(false);
				}});
		}else{
			purchase_button_getitem_gold.setVisibility(View.GONE);
		}
		
		//显示评论
		product_comment.setText(good.getComment());
		
		//显示最顶上的金钞
		updateViewFooter();
	}
	/*
	 * 根据从游戏传过来的参数，加载参数，库存，用户条件信息
	 */
	private void loadPurchaseInfo(){
		// A shelf entry must match both ids; the first match wins. With no match, store stays
		// null.
		for(int i = 0; i <storeList.size(); i++)
        {			
            if (storeId.equals(storeList.get(i).getId()) && productId.equals(storeList.get(i).getProduct_id()))
            {
            	store = storeList.get(i);
            	break;
            }
        }
		
        // The first product row whose id equals productId becomes good.
        for(int i = 0; i <produtList.size(); i++)
        {
            if (productId.equals(produtList.get(i).getId()))
            {
            	good = produtList.get(i);
            	break;
            }
        }
	}
	
	/*
	 * 显示最顶上的加油按钮
	 */
	private Button shop_button_getmore;
	private void findView(){
		purchase_button_getitem_finger = (Button)findViewById(R.id.purchase_button_getitem_finger);
		purchase_button_getitem_gold = (Button)findViewById(R.id.purchase_button_getitem_gold);
		purchase_txt_name = (TextView)findViewById(R.id.purchase_txt_name);
		purchase_image =(ImageView)findViewById(R.id.purchase_image);
		product_comment = (TextView)findViewById(R.id.product_comment);
	    shop_finger_point = (TextView)findViewById(R.id.shop_finger_point);
	    shop_gold_point = (TextView)findViewById(R.id.shop_gold_point);	
	    shop_button_getmore = (Button)findViewById(R.id.shop_button_getmore);	      
        // The top "get more" button opens the offer wall, the same path the not-enough-money
        // dialog uses.
        shop_button_getmore.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				startSuperRewards();
			}});		
	}
	private void updateViewFooter(){
		// Remaining finger money is purchased plus bonus minus consumed, e.g. 100 + 20 − 30 = 90.
		// Gold is shown as the stored count.
		int remainFinger = mPersonalAccount.getFinger_money_count() + mPersonalAccount.getBonus_finger_money() - mPersonalAccount.getComsume_finger_money();
		shop_finger_point.setText(String.valueOf(remainFinger));
		shop_gold_point.setText(String.valueOf(mPersonalAccount.getGolden_count()));		
	}
	
	/**
	 * 显示superrewards
	 */
	private void startSuperRewards(){
		// Offers open only when the network check passes; otherwise a single-button notice is
		// shown.
		if (Utils.checkNetWork(this)){
			 SuperRewards sr = new SuperRewardsImpl(R.class);
			 // The offer wall gets the account id and the device's country code, so rewards are
			 // tied to the shown account.
			 sr.showOffers(PurchaseActivity.this, PortConst.AppSupserRewardsHParameter, mPersonalAccount.getId(), com.adknowledge.superrewards.Utils.getCountryCode());
		}else{
			 showDialogOK(this.getString(R.string.store_tip_network_inavailable));
		}	
	}
	
	/**
	 * 界面切换回来，重新读取个人帐号的信息
	 */
	@Override
	public void onResume() {
		if( mTableLoad != null )
		{
			// Asks the loader to update the user's points, then redraws the footer, so balance
			// changes made while this page was hidden appear on return.
			mTableLoad.updateUserPoints();		
			updateViewFooter();
		}
		super.onResume();
	}
	
	/**
	 * 读取游戏传过来的参数
	 */
	private void getExtras(){
		try{
            // Any exception while reading extras, including a missing bundle, is only logged, and
            // the ids keep their previous values (null on first creation).
            Bundle bundle = getIntent().getExtras();
            
            storeId = bundle.getString("store_id");
            productId = bundle.getString("product_id");
		}catch(Exception e){
			Log.v("PurchaseActivity_getExtras_error",e.getMessage());
		}	
	}
	
	/**
	 * 弹出对话框
	 * @param pTxt
	 */
	private void showDialog(String pTxt)
	{		
				// The OK button's handler is empty, so pressing it only dismisses the dialog.
				AlertDialog dlg = new AlertDialog.Builder(this)
       	        .setTitle(this.getString(R.string.game_title_tips)).setMessage(pTxt)
       	        .setPositiveButton(this.getResources().getString(android.R.string.ok),
       	        		new DialogInterface.OnClickListener() {
       	            public void onClick(DialogInterface dialog, int whichButton) {
 
       	            }
       	        })     	        
       	        .create();
				dlg.show();
		
	}
	
private void showDialogOK(String pTxt)
	{		
				AlertDialog dlg = new AlertDialog.Builder(this)
       	        .setTitle(this.getString(R.string.game_title_tips)).setMessage(pTxt)
       	        .setPositiveButton(this.getResources().getString(android.R.string.ok),
       	        		new DialogInterface.OnClickListener() {
       	            public void onClick(DialogInterface dialog, int whichButton) {
       	            }
       	        })     	        
       	        .create();
				dlg.show();
		
	}
	
private void showDialogMoneyNotEnough(String pTxt)
	{		
				// The positive button opens the offer wall through startSuperRewards; the cancel
				// button only closes the dialog.
				AlertDialog dlg = new AlertDialog.Builder(this)
       	        .setTitle(this.getString(R.string.game_title_tips)).setMessage(pTxt)
       	        .setPositiveButton(this.getResources().getString(R.string.store_purchase_getmore_gold), 
       	        		new DialogInterface.OnClickListener() {
       	            public void onClick(DialogInterface dialog, int whichButton) {
       	            	startSuperRewards();
       	            }
       	        })
       	        .setNegativeButton(this.getResources().getString(android.R.string.cancel),
       	                new DialogInterface.OnClickListener() {
       	            public void onClick(DialogInterface dialog, int whichButton) {
       	            	
       	            }
       	        })
       	        .create();
				dlg.show();
		
	}
	
	/**
	 * 购买商品的逻辑，根据商品的ID，加入商品到消费者的背包，并修改消费者的金额
	 * 在商品的表格里，把商品的采购库存扣减掉
	 * @param isFinger
	 */
	private void buyGood(boolean isFinger){
		// The quantity is fixed at 1; the stock, daily-limit and charge arithmetic below all scale
		// by it.
		int purchaseCount =1;
		
		if( isFinger == true){
			// Same formula as the footer: with 90 remaining, a price of 50 passes and a price of
			// 100 opens the not-enough dialog.
			int remainFinger = mPersonalAccount.getFinger_money_count() + mPersonalAccount.getBonus_finger_money() - mPersonalAccount.getComsume_finger_money();
			
			if(good.getFingerprice() > remainFinger){
				
				showDialogMoneyNotEnough(this.getResources().getString(R.string.store_tip_finger_notenough_error));
				return;
			}
		}else{
			if(good.getGoldprice() > mPersonalAccount.getGolden_count()){
				
				showDialogMoneyNotEnough(this.getResources().getString(R.string.store_tip_gold_notenough_error));
				return;
			}
		}
		
		boolean ret = true;
		
		// A true result from checkProductTerm is treated as the product being out of its term and
		// stops the purchase.
		ret = mTableLoad.checkProductTerm(this.storeId, this.productId);
		if(ret==true){
			//时间不可用
			showDialog(this.getResources().getString(R.string.store_tip_expire));
			return;
		}
		//采购库存超过
		if ( purchaseCount > store.getTotal_count()){
			// Reached when the shelf's total count is below 1, i.e. 0 or negative.
			showDialog(this.getResources().getString(R.string.store_tip_purchase_count_error));
			return ;
		}
		//每天个人限制超过
		if ( mTableLoad.checkProductDailyLimit(this.storeId, this.productId, purchaseCount) == true){
			//每天个人限制超过
			showDialog(this.getResources().getString(R.string.store_tip_purchase_limit_error));
			return ;
		}
		
		// From here on state changes. Stock moves from total to sold, e.g. total 5 and sold 2
		// become 4 and 3.
		store.setTotal_count(store.getTotal_count() - purchaseCount);
		store.setSaled_count(store.getSaled_count() + purchaseCount);
		
		boolean isFind =false;
		// If the basket already has a row for this product, its count rises by the quantity;
		// otherwise a new row is added below.
		for (int i = 0 ; i<mPersonalPannierTable.getPersonalPannierList().size(); i++){
			PersonalPannier pa = (PersonalPannier)mPersonalPannierTable.getPersonalPannierList().get(i);
			if (pa.getProduct_id().equals(productId)){
				isFind = true;
				pa.setProduct_count(pa.getProduct_count() + purchaseCount);
				break;
			}
		}
		
		if (!isFind){
			try{
			// The new row is built from a string array: a fixed row id, the account id, the
			// product id and the count as text.
			mPersonalPannierTable.getPersonalPannierList().add(new PersonalPannier(
					new String[]{"personalpannier0001",mPersonalAccount.getId(),productId, String.valueOf(purchaseCount)}));
			}catch(Exception e){
				Log.e("F2FError",e.getMessage());
			}
		}
		
		/*扣减金额*/
		if( isFinger == true){
			// Finger money is charged by raising the consumed total, leaving purchased and bonus
			// unchanged; gold is charged by lowering the gold count directly.
			mPersonalAccount.setComsume_finger_money(mPersonalAccount.getComsume_finger_money() + good.getFingerprice() * purchaseCount);				
		}else{
			mPersonalAccount.setGolden_count(mPersonalAccount.getGolden_count() - good.getGoldprice() * purchaseCount);				
		}
		
		try{
			// All three writes share one try: an exception stops the remaining writes and is only
			// logged. The in-memory changes stay, and the success dialog is still shown.
			mStoreTable.write();
			mPersonalPannierTable.write();
			mPersonalAccountTable.write();
		}catch(Exception e){
			Log.e("F2FError",e.getMessage());
		}
		
		
		showDialogOK(this.getResources().getString(R.string.store_tip_purchase_successful));	
		
		// Product product0003 sets DIALY_CLEAR_ADS_DEFAUT to now plus 1000×60×60×24 = 86,400,000
		// ms, one day ahead; product0004 sets FOREVER_CLEAR_ADS_DEFAUT to -1.
		if (good.getId().equals("product0003") )
		{
			CommonConst.DIALY_CLEAR_ADS_DEFAUT = System.currentTimeMillis() + (1000*60*60*24) ;
		}else if(  good.getId().equals("product0004") )
		{
			CommonConst.FOREVER_CLEAR_ADS_DEFAUT = -1L ;
		}
		
		updateViewFooter();
			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
		// Back finishes the activity and reports the key as handled; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret=true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
}

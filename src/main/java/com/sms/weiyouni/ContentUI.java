/*
 * Shows one category of text messages as a paged list fetched from a server, picked by the static
 * tabIndex and the intent's "id" extra. onCreate maps those two values onto a parallel title/key
 * array pair, URL-encodes the key into markKey and calls loadPage, which starts a
 * ContentFetchThread that reports back through handler. The static helpers take the activity as an
 * argument so other classes can switch views, refresh the adapter, open the detail dialog for a
 * tapped row or run a new search by tag. A MessageStore database is opened in onCreate and closed
 * in onDestroy.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class ContentUI extends Activity {
	private static String[] actionLabels = new String[]{ "转发","复制","收藏","属性","关闭" };
	/**
	 * Each title array has 16 entries and pairs index by index with the key array of the same
	 * group below, so both must stay the same length and order.
	 */
	static String[] festivalTitles = new String[]{ "圣诞","元旦","腊八","元宵","冷笑话","甜蜜情话","经典表白","疯狂校园","春节祝福",
			"元宵节","情人节","愚人节","日常祝福","生日祝福","爱情短信","开心一刻" };
	static String[] greetingTitles = new String[]{ "结婚祝福","商务祝福","笑话短信","朋友祝福","短信盒子","甜言蜜语",
			"温馨祝福","轻松问候","健康快车","家庭保健","朋友问候","流行IN语","生活哲理","生活百科","真诚感谢","健康常识" };
	static String[] jokeTitles = new String[]{ "笑话","趣味短信","冷笑话","爆笑笑话","成人爆笑","幽默笑话","整蛊爆笑",
			"情人幽默","朋友恶搞","雷人囧事","夫妻笑话","俏皮俗语","占星奇缘","个性签名","夫妻调侃","俏皮夜语" };
	static String[] loveTitles = new String[]{ "情话绵绵","甜蜜情话","经典表白","浪漫表白","相亲秘笈","爱情秘籍","恋爱物语"
			,"追女宝典","追男宝典","热辣情话","相思话语","开心宝贝","求爱短信","母爱","问候","思念" };
	static String[] lifeTitles = new String[]{ "人生感悟","青春讲堂","疯狂校园","校园笑话","友谊万岁","学习鼓励",
			"考试祝愿","工作鼓励","幸福指南","智言趣语","校园趣事","打油诗","不要不理我","精彩娱乐","喜结良缘","应季关怀" };

	/**
	 * Keys are the shorter search terms sent as the mark parameter; for example festivalTitles[5]
	 * "甜蜜情话" is queried as festivalKeys[5] "情话".
	 */
	public static String[] festivalKeys = new String[]{"圣诞","元旦","腊八","元宵","冷笑话","情话","经典表白","校园","春节","元宵节","情人节","愚人节","日常","生日","爱情","开心" };
	public static String[] greetingKeys = new String[]{"结婚","商务","笑话","祝福","短信","甜言蜜语","温馨","问候","健康","保健","朋友","流行","哲理","百科","感谢","健康" };
	public static String[] jokeKeys = new String[]{"笑话","趣味","冷笑话","爆笑","成人","幽默","整蛊","情人","恶搞","囧事","夫妻","俏皮","占星","个性","调侃","俏皮" };
	public static String[] loveKeys = new String[]{"情话","甜蜜","经典","浪漫","相亲","爱情","恋爱","追女","追男","热辣","相思","开心","求爱","母爱","问候","思念" };
	public static String[] lifeKeys = new String[]{"感悟","青春","疯狂","校园","友谊","学习","祝愿","鼓励","健康","智言","趣事","打油诗","不要","娱乐","良缘","关怀" };

	/**
	 * Parallel arrays: row field "ID" goes into view R.id.id, "MARK" into R.id.mark and "CONTENT"
	 * into R.id.tv_content; showMessageDialog reads the same three views back from a tapped row.
	 */
	public static String[] columnNames =new String[] {"ID","MARK","CONTENT"};
	public static int[]    columnViewIds =new int[] {R.id.id,R.id.mark,R.id.tv_content};
	private LinearLayout callLayout;
	private LinearLayout contactLayout;
	private LinearLayout chatLayout;
	private LinearLayout chargeLayout;
	private LinearLayout moreLayout;

	private View footerView;

	Button footerButton;
	String selectedId,selectedMark,selectedContent;

 	TextView letterText;
	
    Dialog detailDialog;
    View dialogView;
    Button closeButton;

	ProgressBar progressBar;

	TextView[] markTextViews;


	
	MessageStore messageStore;
	Activity activity;
	
    private int pageTotal;
	int pageIndex;
	RowListAdapter adapter;
	/**
	 * Static, so it must be set before this activity is created; values 0 to 4 pick the group in
	 * onCreate, and any other value leaves title and markKey empty.
	 */
	public static int tabIndex;
	/**
	 * Holds the URL-encoded tag, never the raw text, because loadPage pastes it into the query
	 * string as is.
	 */
	public String markKey = "";
	
	HashMap itemMap;
	ListView listView;
	TextView centerText;
	LinearLayout listLayout;
	LinearLayout textLayout;
	private Button callButton;
	private Button contactButton;
	private Button chatButton;
	private Button chargeButton;
	private Button moreButton;
	private TextView mainText;
	private String title = "";

	/**
	 * Passed to every fetch thread, so results for all pages arrive on this one handler.
	 */
	private Handler handler = new ContentHandler(this);
	
 	    
    /**
     * With markKey "abc", pageTotal 10 and n 1 the request is serverUrl +
     * "MarkCont.asp?mark=abc&pagtotal=10&pags=1&sid=" followed by AppUtil.sign of a fixed prefix
     * joined to the page total. pageIndex is stored first so it reflects the page being requested
     * before the thread runs.
     */
    final void loadPage(int n) {
    	pageIndex = n;
    	String target = ContentFetchThread.serverUrl + "MarkCont.asp?mark=" + markKey + "&pagtotal="+pageTotal+"&pags=" + pageIndex+"&sid="+AppUtil.sign("v!#$%@#"+this.pageTotal);

    	Log.e("AliLog", "--con-----url=="+target);
    	// Runs the request off the main thread, tagged with 0 and "CONTENT" for the handler.
    	new ContentFetchThread(
    			activity, target, handler, 0, "CONTENT").start();
    }

    /**
     * Pulls the row's text from the views filled through columnViewIds, then builds a new dialog
     * on every call. The whole body sits in one try with an empty catch, so any lookup or cast
     * failure just means no dialog appears.
     */
    static void showMessageDialog(ContentUI ui, View view) {
    	try {
    		ui.selectedId = ((TextView) view.findViewById(R.id.id)).getText().toString();
    		ui.selectedMark = ((TextView) view.findViewById(R.id.mark)).getText().toString();
    		ui.selectedContent = ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    		Activity activity = ui.activity;
    		String content = ui.selectedContent;
    		ui.detailDialog = new Dialog(activity);
    		ui.detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		ui.detailDialog.setCanceledOnTouchOutside(true);
    		ui.dialogView = LayoutInflater.from(ui).inflate(R.layout.onebutton, null);
    		ui.closeButton = (Button) ui.dialogView.findViewById(R.id.buttonclose);
    		TextView msgText = (TextView) ui.dialogView.findViewById(R.id.msgtext);
    		msgText.setText(content);
    		Button forwardButton = (Button) ui.dialogView.findViewById(R.id.btnzhuanfa);
    		Button copyButton = (Button) ui.dialogView.findViewById(R.id.btnfuzhi);
    		Button collectButton = (Button) ui.dialogView.findViewById(R.id.btnshoucang);
    		// The mark may hold several tags separated by "|" or ","
    		String[] marks;
    		// "|" is checked first, so a mark such as "a|b,c" is split only on "|".
    		if (ui.selectedMark.indexOf("|") >= 0) {
    			marks = AppUtil.split(ui.selectedMark, "|");
    		} else if (ui.selectedMark.indexOf(",") >= 0) {
    			marks = AppUtil.split(ui.selectedMark, ",");
    		} else {
    			marks = null;
    		}
    		// With no separator, or a split giving one part, the whole mark goes into the single
    		// colortextmark view instead.
    		if (marks != null && marks.length > 1) {
    			int length = marks.length;
    			ui.markTextViews = new TextView[length];
    			for (int i = 0; i < length && i < ShoucangUI.colorTextIds.length; i++) {
    				// One view id per tag comes from ShoucangUI.colorTextIds, so tags past that
    				// array's length are not shown.
    				ui.markTextViews[i] = (TextView) ui.dialogView.findViewById(ShoucangUI.colorTextIds[i]);
    				ui.markTextViews[i].setText(Html.fromHtml("<u>" + marks[i] + "</u>"));
    				ui.markTextViews[i].setVisibility(View.VISIBLE);
    				// Each tag view gets its own listener holding this activity.
    				ui.markTextViews[i].setOnClickListener(new ContentSelectListener(ui));
    			}
    		} else {
    			((TextView) ui.dialogView.findViewById(R.id.colortextmark))
    					.setText(Html.fromHtml("<u>" + ui.selectedMark + "</u>"));
    		}
    		forwardButton.setOnClickListener(new ForwardClickListener(ui, content));
    		copyButton.setOnClickListener(new ContentCopyListener(ui, content, activity));
    		collectButton.setOnClickListener(new ContentFavoriteSaveListener(ui, activity));
    		ui.closeButton.setOnClickListener(new ContentDismissListener(ui));
    		ui.detailDialog.setContentView(ui.dialogView);
    		ui.detailDialog.show();
    	} catch (Exception e) {}
    }

    /**
     * If encoding throws, markKey keeps its previous value and page 1 is still requested with it.
     */
    static void searchByMark(ContentUI ui, String mark) {
    	try {
    		ui.markKey = URLEncoder.encode(mark, "UTF-8");
    	} catch (Exception e) {}
    	ui.loadPage(1);
    }

    /**
     * Hides the loading text area and shows the list.
     */
    static void showListView(ContentUI ui) {
    	try {
    		ui.textLayout.setVisibility(View.GONE);
    		ui.centerText.setVisibility(View.GONE);
    		ui.listLayout.setVisibility(View.VISIBLE);
    		ui.listView.setVisibility(View.VISIBLE);
    	} catch (Exception e) {}
    }

    /**
     * The adapter reads the shared items list, so this must follow any change to that list for the
     * rows to update.
     */
    static void refreshAdapter(ContentUI ui) {
    	try {
    		ui.adapter.notifyDataSetChanged();
    	} catch (Exception e) {}
    }

    /**
     * Shows the progress text area and hides the list container; the ListView itself stays
     * VISIBLE, so only its parent's visibility changes.
     */
    static void showLoadingView(ContentUI ui) {
    	try {
    		ui.progressBar.setVisibility(View.VISIBLE);
    		ui.textLayout.setVisibility(View.VISIBLE);
    		ui.centerText.setVisibility(View.VISIBLE);
    		ui.listLayout.setVisibility(View.GONE);
    		ui.listView.setVisibility(View.VISIBLE);
    	} catch (Exception e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as the window feature has to be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contentui);
    	activity = this;
        ApplicationBase.getInstance().addActivity(this);
        messageStore = new MessageStore();
        // The store is opened here and closed in onDestroy, tying its lifetime to this activity.
        messageStore.openDatabase(activity);
        

        listLayout = (LinearLayout)findViewById(R.id.layoutlist);
        textLayout = (LinearLayout)findViewById(R.id.layouttext);
        progressBar = (ProgressBar)findViewById(R.id.ProgressBar02);

        centerText = (TextView)findViewById(R.id.centertext);
        listView  = (ListView)findViewById(R.id.listcontent);

        listView.setCacheColorHint(Color.TRANSPARENT);
        

        // Replace the fast-scroll thumb drawable via reflection
        try {
            // Swaps the fast-scroll thumb image by reading AbsListView's private fields; if a
            // field is absent the exception is swallowed and the default thumb remains.
            Field mFastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");  
            mFastScrollerField.setAccessible(true);
            Object mFastScroller = mFastScrollerField.get(listView);
            Field mThumbDrawableField = mFastScrollerField.getType().getDeclaredField("mThumbDrawable");
            mThumbDrawableField.setAccessible(true);  
            mThumbDrawableField.set(mFastScroller, getResources().getDrawable(R.drawable.listfastdown));
        } catch(Exception ex) {
        }  
        
        letterText = (TextView) findViewById(R.id.lettertext);
        
        footerView = LayoutInflater.from(this).inflate(R.layout.sms_listbtn, null);
        // The footer is added before setAdapter, as footers on a ListView are expected to be added
        // before an adapter is set.
        listView.addFooterView(footerView);
        footerButton = (Button)footerView.findViewById(R.id.sms_button);
        footerButton.setOnClickListener(new ContentRefreshListener(this));
        
        items = new ArrayList();
        // The adapter keeps this same items list, so rows added to items later show up after
        // refreshAdapter.
        adapter = new RowListAdapter(activity,items,columnNames,columnViewIds);
        listView.setAdapter(adapter);
        
		if (listView != null) {
			listView.setOnItemClickListener(new ContentItemClickListener(this));
			listView.setOnItemLongClickListener(new ContentItemLongClickListener(this));
		}
	

		
		callLayout = (LinearLayout) findViewById(R.id.layout_call);
		contactLayout = (LinearLayout) findViewById(R.id.layout_contact);
		chatLayout = (LinearLayout) findViewById(R.id.layout_chat);
		chargeLayout = (LinearLayout) findViewById(R.id.layout_charge);
		moreLayout = (LinearLayout) findViewById(R.id.layout_more);
		
		
		callButton = (Button) findViewById(R.id.bottom_call);
		contactButton = (Button) findViewById(R.id.bottom_contact);
		chatButton = (Button) findViewById(R.id.bottom_chat);
		chargeButton = (Button) findViewById(R.id.bottom_charge);
		moreButton = (Button) findViewById(R.id.bottom_more);
		
		mainText = (TextView)findViewById(R.id.text_main);
        mainText.setTextColor(0xffeaf301);

		ContentFavoritesListener favListener = new ContentFavoritesListener(this);
		ContentSearchListener searchListener = new ContentSearchListener(this);
		ContentMainListener mainListener = new ContentMainListener(this);
		ContentRandomListener randomListener = new ContentRandomListener(this);
		ContentMoreSetListener setListener = new ContentMoreSetListener(this);
		
		callButton.setOnClickListener(favListener);
		contactButton.setOnClickListener(searchListener);
		chatButton.setOnClickListener(mainListener);
		chargeButton.setOnClickListener(randomListener);
		moreButton.setOnClickListener(setListener);
		
		
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	int idx = 0;
        	// A missing or non-numeric "id" leaves idx at 0; values outside 0 to 15 go past the
        	// 16-entry arrays.
        	try{
        		idx = Integer.parseInt(extras.getString("id"));
        	}catch(Exception e) {}

            // Example: tabIndex 2 and id "3" give title "爆笑笑话" and key "爆笑".
            switch (tabIndex) {
            case 0: 
            	title = festivalTitles[idx];
            	markKey = festivalKeys[idx];
            	break;
            case 1: 
            	title = greetingTitles[idx];
            	markKey = greetingKeys[idx];
                break;
            case 2: 
            	title = jokeTitles[idx];
            	markKey = jokeKeys[idx];
                break;
            case 3: 
            	title = loveTitles[idx];
            	markKey = loveKeys[idx];
                break;
            case 4: 
            	title = lifeTitles[idx];
            	markKey = lifeKeys[idx];
            	break;

            
            }

        }
        
        letterText.setText(title);
        // Set before loadPage because the total is both sent and signed in the request.
        this.pageTotal = 10;
        try {
        	// Encodes the key as UTF-8 percent-escapes; if this throws, the raw key is used.
        	markKey = URLEncoder.encode(markKey, "UTF-8");
        }catch(Exception e){}
        loadPage(1);
        
    }


	ArrayList items;


    @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {  
          // Back opens MainUi instead of passing the key to the default handling.
          if (keyCode == KeyEvent.KEYCODE_BACK) {
        	  AppUtil.startActivity(this,MainUi.class);
               return false;
          }else {  
               return super.onKeyDown(keyCode, event);  
          }

     }  

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the store is released while this activity still exists.
        messageStore.closeDatabase();
        super.onDestroy();
    }
}

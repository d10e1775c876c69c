package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.MessageAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.MessageContact;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Lists chat contacts page by page, above rows for comments, praises and system notices; a red dot
 * on each row shows unread content.
 */
public class MyMsgActivity extends BaseActivity {
    private String TAG = MyMsgActivity.class.getSimpleName();
    /**
     * Also used as the request code when the message screen is opened, and checked again as the
     * result code it sends back.
     */
    private final int RESULT_READ_MESSAGE = 5;//读取消息返回值
    private final int RESULT_READ_SYSMESSAGE = 6;//读取系统消息返回值
    private RelativeLayout my_comment_rl;
    private RelativeLayout my_praise_rl;
    SwipeMenuListView myMsgList;
    ArrayList<MessageContact> messageList;
    /**
     * Position that the delete handlers remove once the server replies; it must be set before
     * either delete request is sent.
     */
    int index = 0;
    private int current_page = 1;
    boolean isBottom = false;
    private MessageAdapter msgAdapter;
    private boolean isLoading = false;
    private ImageView commentNewsImg;
    private ImageView praiseNewsImg;
    private RelativeLayout sysotem_rl;
    private long refreshTime;

    public TextView msgNameText,msgTimeText,msgContentText,systemNewsImg;//会话列表名字账号，会话时间，内容，系统提示
    public ImageView msgHeard;//头像

    /**
     * 界面初始化
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_msg_layout);
        myMsgList = (SwipeMenuListView) findViewById(R.id.message_list);

        commentNewsImg = (ImageView) findViewById(R.id.comment_news_img);
        praiseNewsImg = (ImageView) findViewById(R.id.praise_news_img);
        my_comment_rl = (RelativeLayout) findViewById(R.id.my_comment_rl);
        my_praise_rl = (RelativeLayout) findViewById(R.id.my_praise_rl);
        sysotem_rl = (RelativeLayout) findViewById(R.id.sysotem_rl);//系统公告

        msgNameText = (TextView) findViewById(R.id.msg_name_text);
        msgContentText = (TextView) findViewById(R.id.msg_content_text);
        msgTimeText = (TextView) findViewById(R.id.msg_time_text);
        systemNewsImg = (TextView) findViewById(R.id.system_news_img);
        msgHeard = (ImageView) findViewById(R.id.head_pic);//会话列表头像
        messageList = new ArrayList();

        //////////////左滑菜单
        MyMsgMenuCreator creator = new MyMsgMenuCreator(this);
        // set creator
        myMsgList.setMenuCreator(creator);
        //左滑事件处理
        myMsgList.setOnMenuItemClickListener(new MyMsgMenuItemListener(this));
        myMsgList.setOnOpenOrCloseListener(new MyMsgSwipeListener(this));
        myMsgList.setOnItemClickListener(new MyMsgItemClickListener2(this));

        msgAdapter = new MessageAdapter(this);
        msgAdapter.setMessages(messageList);
        myMsgList.setAdapter(msgAdapter);
        myMsgList.setOnScrollListener(onScrollListener);//为列表添加监听滑动事件

        my_comment_rl.setOnClickListener(mOnClickListener);
        my_praise_rl.setOnClickListener(mOnClickListener);
        sysotem_rl.setOnClickListener(mOnClickListener);

        setDialogIsShow(false);
        showLoadDialog("正在加载....");
        getContacters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check for a refresh older than 60000 ms runs, but its branch does nothing.
        if(refreshTime!= 0 &&(System.currentTimeMillis() - refreshTime)>60000){
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("","=="+"requestCode=="+requestCode+"=="+resultCode);
        if(requestCode == RESULT_READ_MESSAGE){
            if(resultCode == RESULT_READ_MESSAGE){
                // The message screen must return "link_user_id" and "type"; there is no null check
                // on data or on these extras.
                String link_user_id = data.getStringExtra("link_user_id");
                String type = data.getStringExtra("type");
                for(int i=0;i<messageList.size();i++){
                    if(link_user_id.equals(((MessageContact)messageList.get(i)).getLinkUserId())){
                        ((MessageContact)messageList.get(i)).setIsRead("1");
                        // Type "0" clears the last-message fields shown for this contact.
                        if(type.equals("0")){
                            ((MessageContact)messageList.get(i)).setLastMsg("");
                            ((MessageContact)messageList.get(i)).setLastMsgTime("");
                        }
                        break;
                    }
                }
                msgAdapter.notifyDataSetChanged();
            }

        }else if(requestCode == RESULT_READ_SYSMESSAGE){
            String type = data.getStringExtra("type");
            if(!TextUtils.isEmpty(type)){
                ((MessageContact)messageList.get(READ_SYSTEMMESSAGE_INDEX)).setIsRead(type);
            }
            msgAdapter.notifyDataSetChanged();
        }else if(requestCode == 2){
            // Request codes 2 and 3 match the result codes set by the praise and comment screens,
            // which always put a "read" extra.
            String read = data.getStringExtra("read");
            if(read.equals("0")){
                praiseNewsImg.setVisibility(View.GONE);
            }else{
                praiseNewsImg.setVisibility(View.VISIBLE);
            }
        }else if(requestCode == 3){
            String read = data.getStringExtra("read");
            if(read.equals("0")){
                commentNewsImg.setVisibility(View.GONE);
            }else{
                commentNewsImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * listview滑动监听
     */
    private AbsListView.OnScrollListener onScrollListener = new MyMsgScrollListener(this);
    /**
     * 网络请求，获取聊天人员列表
     */
    final void getContacters() {
        if (isLoading) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("current_page", current_page + "");

        String myJson = ApiResponseParser.encodeParamsWithUser(params);
        isLoading = true;
        httpPost(ApiUrls.contactersUrl, "getContacters", myJson);
    }

    /**
     * 删除会话联系人请求
     * @param link_user_id 联系人id
     */
    final void delContacter(String link_user_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("link_user_id", link_user_id);

        String json = ApiResponseParser.encodeParamsWithUser(params);
        httpPost(ApiUrls.delContacterUrl, "delContacter", json);
    }

    /**
     * 清楚系统消息请求
     */
    final void delSystemContacter() {
        HashMap<String, String> params = new HashMap<String, String>();
        String json = ApiResponseParser.encodeParamsWithUser(params);
        httpPost(ApiUrls.clearSystemMsgsUrl, "clearSystemMsgs", json);
    }

    /**
     * 注册点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_comment_rl://查看评论内容，jumpType为3
                    commentNewsImg.setVisibility(View.GONE);
                    startActivityForResult(new Intent(MyMsgActivity.this, MyCommentActivity.class), 3);
                    break;

                case R.id.my_praise_rl://查看赞内容，jumpType为2
                    praiseNewsImg.setVisibility(View.GONE);
                    startActivityForResult(new Intent(MyMsgActivity.this, MyPraiseActivity.class), 2);
                    break;

                case R.id.sysotem_rl://系统消息
                    // The system screen opens only when entry 0 has a non-blank code, that is,
                    // when there are notices to show.
                    if (!TextUtils.isEmpty( ((MessageContact)messageList.get(READ_SYSTEMMESSAGE_INDEX)).getLastMsg().trim())) {
                        systemNewsImg.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("delete", true);
                        startActivityForResult(new Intent(MyMsgActivity.this, SystemMessageActivity.class).putExtras(bundle), RESULT_READ_SYSMESSAGE);
                    }
                    break;
            }

        }
    };


    int READ_SYSTEMMESSAGE_INDEX = 0;

    /**
     * 调用父类回调方法，处理返回值
     * @param tag 方法标识
     * @param json 返回值
     */
    @Override
    public void notNetWordCommect(String tag, String json) {
        super.notNetWordCommect(tag, json);
        if (tag.equals("getContacters")) {
            isLoading = false;
        }
    }

    @Override
    public void httpPostBack(String tag, String json) {
        super.httpPostBack(tag, json);
        dismissLoadDialog();
        // getContacters replies carry the contact page and the red-dot flags for comments and
        // praises together.
        if (tag.equals("getContacters")) {
            isLoading = false;
            HashMap<String, Object> map = ApiResponseParser.parseMessageContacts(json);
            if(map.containsKey("contacters")){
                ArrayList list = (ArrayList) map.get("contacters");
                if(list!=null && list.size() > 0){
                    current_page++;
                    isBottom = false;
                    Iterator i = list.iterator();
                    while(i.hasNext()){
                        // Contacts are added to the end, so pages pile up in the order they
                        // arrive.
                        messageList.add((MessageContact)i.next());
                    }
                    msgAdapter.notifyDataSetChanged();
                }else{
                    isBottom = true;
                    if(current_page > 1){
                        showToast(R.string.no_more_data);// 没有新的数据
                    }
                }
            }else{
                if(current_page > 1){
                    showToast(R.string.no_more_data);// 没有新的数据
                }
            }

            if(map.containsKey("comment_praise")){
                HashMap<String,String> map1 = (HashMap<String, String>) map.get("comment_praise");
                // Both flags are read without a null check, so the reply must hold both keys
                // whenever "comment_praise" is present.
                String red_praise = map1.get("is_red_praise");
                String red_comment = map1.get("is_red_comment");
                if(red_praise.equals("0")){
                    praiseNewsImg.setVisibility(View.GONE);
                }else{
                    praiseNewsImg.setVisibility(View.VISIBLE);
                }

                if(red_comment.equals("0")){
                    commentNewsImg.setVisibility(View.GONE);
                }else{
                    commentNewsImg.setVisibility(View.VISIBLE);
                }
            }else{
                showToast(R.string.no_more_data);// 没有新的数据
            }
        } else if (tag.equals("delContacter")) {
            showToast(ApiResponseParser.parseBaseResult(json).getMsg());
            // The entry at index is removed whatever the server answered, since the result message
            // is only shown.
            messageList.remove(index);
            msgAdapter.notifyDataSetChanged();
        }else if(tag.equals("clearSystemMsgs")){
            showToast(ApiResponseParser.parseBaseResult(json).getMsg());
            messageList.remove(index);
            msgAdapter.notifyDataSetChanged();
        }
        else {
            showToast(R.string.no_more_data);// 没有新的数据
        }
    }

    @Override
    public void finish(){
        // Result 2 tells the opener that something is still unread or was changed here; otherwise
        // no result is set.
        if(praiseNewsImg.getVisibility() == View.VISIBLE || commentNewsImg.getVisibility() == View.VISIBLE){
            setResult(2);
        }
        for(int i=0;i<messageList.size();i++){
            if(((MessageContact)messageList.get(i)).getIsRead().equals("1")){
                setResult(2);
            }
        }
        super.finish();
    }
}

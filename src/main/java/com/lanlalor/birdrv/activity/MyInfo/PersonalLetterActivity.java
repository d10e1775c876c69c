/*
 * A private-message chat with one other user, whose id arrives in the link_user_id extra. onCreate
 * binds a RecyclerView to a TimelineAdapter over msgList, registers a broadcast receiver, and
 * fetches the first page of history. Later pages are prepended ahead of the existing rows. Text
 * and photo messages go out through sendPrivateLetter. The history, send and delete-contact
 * requests all return through httpPostBack, which parses the reply, updates msgList and notifies
 * the adapter. finish always sets result code 5, reporting whether any messages remain. Fields
 * such as msgList, isBottom and type are package-visible, and the listener and receiver classes
 * are built with this activity.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.TimelineAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ImageCompressUtils;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.popup.ConfirmPopup;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信界面
 */
public class PersonalLetterActivity extends BaseActivity {
    //照片剪切的请求码
    private final int RESULT_CODE_PHOTO = 3;

    private RecyclerView messageList;// 消息列表
    private Button sendMsg; // 发送按钮
    private Button msgTypeBtn;
    private File imageFolder;// 压缩后图片存储的目录
    private TextView all_text;
    private String photo;//发送的图片地址

    /**
     * Backing list shared with messageAdapter through setItems, so adds and clears here must be
     * followed by notifyDataSetChanged or notifyItemInserted to reach the screen.
     */
    ArrayList<PrivateLetter> msgList; // 消息列表数据源
    TimelineAdapter messageAdapter; // 列表适配器
    EditText msgEdtiText; // 发送消息文本框
    private DateFormat format = new SimpleDateFormat("MM月dd日 HH:mm"); //时间格式
    private TextView titleText, right_text;
    ConfirmPopup cancelReservePopwindow;
    private PrivateLetterReceiver receiver;
    LinearLayoutManager manager;
    /**
     * Holds at most one entry, the photo path of the latest pick, because onActivityResult clears
     * it before adding.
     */
    private ArrayList pathList = new ArrayList<>();
    //当前的页码
    private int current_page = 1;
    //是否已没有更多聊天记录,默认否
    boolean isBottom = false;
    //聊天的对象,由Intent传过来
    String link_user_id = "";
    /**
     * Type of the message being sent: "1" is text and "2" is a photo. onActivityResult sets "2",
     * and a successful send sets it back to "1".
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_letter);

        messageList = (RecyclerView) findViewById(R.id.messageList);
        sendMsg = (Button) findViewById(R.id.btnSend);
        msgTypeBtn = (Button) findViewById(R.id.message_type_btn);
        msgEdtiText = (EditText) findViewById(R.id.txtMessage);
        all_text = (TextView) findViewById(R.id.all_text);
        titleText = (TextView) findViewById(R.id.first_titile_the);
        right_text = (TextView) findViewById(R.id.second_title_right_textview);
        no_net_rl=(RelativeLayout) findViewById(R.id.net_rl);
        // This can be null when the extra is missing; TextUtils.isEmpty below treats null as empty
        // and then skips the first fetch.
        link_user_id = getIntent().getStringExtra("link_user_id");
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置垂直方向
        messageList.setLayoutManager(manager);
        messageAdapter = new TimelineAdapter();
        msgList = new ArrayList();
        messageAdapter.setItems(msgList); // 设置消息数据源

        // The adapter, the send button, the right title text, the type button and the popup each
        // get their own PersonalLetterClickListener over this same activity.
        messageAdapter.setClickListener(new PersonalLetterClickListener(this));
        messageList.setAdapter(messageAdapter);


        // Compressed photos are written to an image folder inside the app directory. File.mkdir
        // creates only this last level, so the parent directory must already exist.
        imageFolder = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image");
        if (!imageFolder.exists()) { // 创建存放图片的目录
            imageFolder.mkdir();

        }
        sendMsg.setOnClickListener(new PersonalLetterClickListener(this));

        right_text.setOnClickListener(new PersonalLetterClickListener(this));
        msgTypeBtn.setOnClickListener(new PersonalLetterClickListener(this));
        messageList.addOnScrollListener(new PersonalLetterScrollListener(this));

        cancelReservePopwindow = new ConfirmPopup(this,new PersonalLetterClickListener(this));
        messageList.setOnTouchListener(new PersonalLetterHideKeyboardListener(this));
        // History is requested only when a chat partner id was supplied; otherwise the list starts
        // empty.
        if (!TextUtils.isEmpty(link_user_id)){
            getPrivateLetters(link_user_id);
        }
        // The receiver is registered last and removed again in onDestroy.
        initReceiver();

    }


    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy; the null check inside makes a
        // second call do nothing.
        unRegisterReceiver();
        super.onDestroy();
    }


    /**
     * Builds a crop request with a 1:1 aspect ratio, 200 by 200 output and return-data on, and
     * starts it with RESULT_CODE_PHOTO so that its result reaches the photo branch of
     * onActivityResult.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX ,outputY : 裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. For the photo request code, the picked image is
        // compressed and sent straight away.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_PHOTO:
                    // data must be non-null here; its URI is resolved to an absolute file path
                    // before compression.
                    Uri uri = data.getData();
                    String filePath =ImageUtils.getImageAbsolutePath(this, uri);
                    // With 1000 milliseconds, for example, the name is tmp_bird_1000__msg.jpg. The
                    // timestamp keeps photos picked at different moments from sharing one file.
                    String img = imageFolder.getPath() + "/tmp_bird_" + System.currentTimeMillis() + "_" + "_msg" + ".jpg";
                    ImageCompressUtils.compressImage(filePath,img,50);
                    photo = img;
                    pathList.clear();
                    pathList.add(photo);
                    // Set before sending, so that the success branch of httpPostBack builds a
                    // photo letter rather than a text one.
                    type = "2";
                    if (!StringUtil.isNull(photo)) {
                        sendPrivateLetter("2");//上传照片
                    }
            }
        }
    }


    /**
     * 查询私信记录
     */
    final void getPrivateLetters(String link_user_id) {
        // The body holds the partner id and the current_page value at call time. httpPostBack
        // moves current_page forward only after a non-empty page, so an empty or failed fetch asks
        // for the same page again.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("link_user_id", link_user_id);
        paramsMap.put("current_page", current_page+"");
        String params = ApiResponseParser.encodeParamsWithUser(paramsMap);
        httpPost(ApiUrls.privateLettersUrl, "getPrivateLetters", params);
    }

    final void sendPrivateLetter(String sginType) {
        // The loading dialog opened here is closed by httpPostBack whatever reply arrives.
        showLoadDialog("正在发送...");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sender_user_id", UserInfoStore.getInstance().getUserId());
        paramsMap.put("receiver_user_id", link_user_id);
        paramsMap.put("type", sginType);

        HashMap<String, String> pathMap = new HashMap<>();
        // Type "1" sends the trimmed text as private_letter_content. Any other type sends no text
        // and attaches photo under the file key of pathMap.
        if (sginType.equals("1")){
            paramsMap.put("private_letter_content", msgEdtiText.getText().toString().trim());
        }else{
            pathMap.put("file",photo);
        }

        // Only this request strips the jsonStr= prefix from the encoded parameters, and it is also
        // the only one posted with a file map.
        String params = ApiResponseParser.encodeParamsWithUser(paramsMap)
                .replace("jsonStr=", "");
        httpPost(ApiUrls.sendPrivateLetterUrl, "sendPrivateLetter", params, pathMap);
    }

    final void delContacter() {
        // A successful reply makes httpPostBack clear the local conversation.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("link_user_id", link_user_id);
        String params = ApiResponseParser.encodeParamsWithUser(paramsMap);
        httpPost(ApiUrls.deleteContacterMsgUrl, "delContacter", params);
    }

    @Override
    public void httpPostBack(String apiCode, String response) {
        super.httpPostBack(apiCode, response);
        // This runs for every reply, including history and delete replies that opened no dialog.
        dismissLoadDialog();
        if (apiCode.equals("getPrivateLetters")) {
            // This result is set on each history reply, but finish later replaces it with result
            // code 5 and its own extras.
            Intent intent = new Intent();
            intent.putExtra("link_user_id", link_user_id);
            setResult(RESULT_OK, intent);
            HashMap recivedMap = ApiResponseParser.parsePrivateLetters(response);
            String nickName=(String) recivedMap.get("nick_name");
            titleText.setText(nickName);
            ArrayList<PrivateLetter> list_private_letters=(ArrayList<PrivateLetter>) recivedMap.get("privateLetters");
            // A null or empty page means there is no older history. isBottom is set, and a toast
            // appears except on the first page.
            if ((list_private_letters!=null)&&(list_private_letters.size() > 0)) {
                int firstVisibleItem=manager.findFirstVisibleItemPosition();//第一个可见元素
                int lastVisibleItem=manager.findLastVisibleItemPosition();//最后一个可见元素
                // end is the number of visible rows minus one; for example, rows 3 to 9 visible
                // gives 6.
                int end=lastVisibleItem-firstVisibleItem;//两个可见元素的位置差
                // On the first page the server list is walked backwards and appended, so a server
                // list of A, B, C becomes C, B, A in msgList.
                if (current_page == 1) {
                    for (int i = (list_private_letters.size() - 1); i >= 0; i--) {
                        PrivateLetter letter = (PrivateLetter) list_private_letters.get(i);
                        // LetterId marks which side a row belongs to: "1" when the letter's user
                        // id matches the logged-in user, and "2" otherwise.
                        if (letter.getLinkUserId().equals(UserInfoStore.getInstance().getUserId())){
                            letter.setLetterId("1");
                        }else{
                            letter.setLetterId("2");
                        }
                        msgList.add(msgList.size(),letter);
                    }
                }else{
                    // On later pages each item is inserted at index 0 in server order, so A, B, C
                    // lands as C, B, A ahead of the existing rows. This matches the first page's
                    // order.
                    for (int i = 0; i < list_private_letters.size(); i++) {
                        PrivateLetter letter = (PrivateLetter) list_private_letters.get(i);
                        if (letter.getLinkUserId().equals(UserInfoStore.getInstance().getUserId())){
                            letter.setLetterId("1");
                        }else{
                            letter.setLetterId("2");
                        }
                        msgList.add(0,letter);
                    }
                }
                current_page++;
                isBottom = false;
                messageAdapter.notifyDataSetChanged();
                // current_page is 2 only just after the first page, so the list jumps to the
                // newest row at the bottom. After an older page it jumps past the prepended rows
                // plus the visible span; for example, 20 new rows with end 6 gives position 26.
                if(current_page==2){
                    manager.scrollToPosition(messageAdapter.getItemCount() - 1);
                }else {
                    manager.scrollToPosition(list_private_letters.size()+end);
                }
            }else{
                isBottom = true;
                if (current_page!=1) {
                    ToastUtils.showTextToast(this, "没有更多聊天记录");
                }
            }
            titleText.setText(nickName);
        }else if(apiCode.equals("sendPrivateLetter")){
            // A send reply gives msg, which is always toasted, a success flag as the string "true"
            // or another value, and send_time.
            HashMap recivedMap = ApiResponseParser.parseSendTimeMap(response);
            String msg = (String) recivedMap.get("msg");
            ToastUtils.showTextToast(this, msg);
            String success = (String) recivedMap.get("success");
            if (success.equals("true")) {
                // The sent letter is built locally from the edit text, the server's send_time and
                // the stored user data, instead of reloading history. It is marked "1" as the
                // user's own side.
                PrivateLetter letter=new PrivateLetter();
                String send_time=(String) recivedMap.get("send_time");
                letter.setLetterContent(msgEdtiText.getText().toString());
                letter.setSendTime(send_time);
                letter.setLinkUserId(UserInfoStore.getInstance().getUserId());
                letter.setLinkUserAvatar(UserInfoStore.getInstance().getUserHeadPic());
                letter.setLetterType(type);
                letter.setLetterId("1");
                // For a photo, the content becomes the local file path. inJustDecodeBounds reads
                // only the image size without building a bitmap; the height is stored as the extra
                // value and the width as the state value.
                if (type.equals("2")) {
                    letter.setLetterContent(photo);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photo, options);
                    int imgHeight = options.outHeight;
                    int imgWidth = options.outWidth;
                    letter.setLetterExtraValue(Integer.toString(imgHeight));
                    letter.setLetterStateValue(Integer.toString(imgWidth));
                    options.inJustDecodeBounds = false;
                }
                msgList.add(letter);
                // Position passed is the index of the letter just added.
                messageAdapter.notifyItemInserted(msgList.size() - 1);
                manager.scrollToPosition(messageAdapter.getItemCount() - 1);
                InputMethodUtil.hideKeyboard(this, msgEdtiText);
                // Sending switches back to text so that the next send without a new photo pick is
                // a text message; the edit box is then cleared and enabled.
                type = "1";
                msgEdtiText.setText("");
                msgEdtiText.setEnabled(true);
            }
        }else if(apiCode.equals("delContacter")){
            // The delete reply is parsed as a plain result whose message is always shown.
            BaseResult item =ApiResponseParser.parseBaseResult(response);
            String str = item.getMsg();
            showToast(str);
            boolean ok = item.isSuccess();
            if (ok){
                // The local history is emptied only on success, which also makes finish report
                // type "0".
                msgList.clear();
                messageAdapter.notifyDataSetChanged();
            }
        }else {
            // Any other api code shows the no-more-history toast.
            ToastUtils.showTextToast(this, "没有更多聊天记录");
        }

    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        // The null check stops a second call from registering twice. The filter accepts only the
        // send_private_letter action.
        if (receiver == null) {
            receiver = new PrivateLetterReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("send_private_letter");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 注销广播
     */
    private void unRegisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void finish() {
        // finish reports result code 5 with the partner id, and type "0" when msgList is empty or
        // "1" otherwise. This replaces any result set earlier.
        Intent intent = new Intent();
        intent.putExtra("link_user_id", link_user_id);
        if(msgList.size()==0)//没有私信记录
        intent.putExtra("type","0");
        else
        intent.putExtra("type","1");
        setResult(5, intent);
        super.finish();
    }
    @Override
    public void notNetWordCommect(String apiCode, String error) {
        super.notNetWordCommect(apiCode,error);
        // The no-network bar is hidden when messages are already loaded, so they stay visible
        // after a failed request.
        if (msgList.size()>0){
            no_net_rl.setVisibility(View.GONE);
        }
    }

}

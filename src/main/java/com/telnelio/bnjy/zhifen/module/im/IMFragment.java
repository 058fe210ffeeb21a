/*
 * Hosts the chat screen on top of EaseChatFragment, acting as its own chat helper, and mirrors
 * each successfully sent message to the backend through ReaderApi. setSettingClick wires
 * everything up: the settings button, the helper registration and a send callback that posts
 * results to a Handler. Until it runs, nothing reaches that Handler. The Handler sends text
 * straight to sendImMsg, while image and voice files go through uploadFile first and then on to
 * sendImMsg. Bubble clicks open scheme check screens or a document viewer, and onActivityResult
 * handles the copy/delete menu and the scheme picker's selection.
 */
package com.telnelio.bnjy.zhifen.module.im;

import android.content.ClipData;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.im.SchemeBean;
import com.telnelio.bnjy.zhifen.bean.im.SchemeMainBean;
import com.telnelio.bnjy.zhifen.bean.im.UploadFileBean;
import com.telnelio.bnjy.zhifen.module.im.activity.ContextMenuActivity;
import com.telnelio.bnjy.zhifen.module.im.activity.IMSettingActivity;
import com.telnelio.bnjy.zhifen.module.im.shceme.SchemeMainActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;

public class IMFragment extends EaseChatFragment implements com.hyphenate.easeui.ui.EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Request code for the long-press menu. onActivityResult tells its results apart from the
     * scheme picker's by this value, so it must stay different from REQUEST_CODE_SCHEME.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    public static final int REQUEST_CODE_SCHEME = 15;
    /**
     * The scheme picker's selection is only read when the result code equals this value; any other
     * result code from that request is ignored.
     */
    public static final int RESULT_CODE_SCHEME = 16;
    @Override
    public void setSettingClick() {
        setSettingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IMSettingActivity.class));
            }
        });
        // Registers this fragment as the helper, so the helper overrides below (bubble clicks,
        // avatar clicks, extend menu, row provider) are called on this instance.
        setChatFragmentHelper(this);

        // Both callbacks only package data into a Message, so the actual work runs in
        // handleMessage on the Handler's thread rather than on whatever thread calls back.
        setMessageSuccessCallBack(new MessageSuccessCallBack() {
            @Override
            public void sendSuccess(EMMessage message) {
                Message msg=new Message();
                // what 1 means a successful send, and obj holds the sent EMMessage.
                msg.what=1;
                msg.obj=message;
                handler.sendMessage(msg);
            }

            @Override
            public void error(int code, String error) {
                Message msg=new Message();
                // what 2 means a failure, and obj is the boxed int code, which handleMessage
                // unboxes with an Integer cast.
                msg.what=2;
                msg.obj=code;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * because this is a field initializer.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may already be detached when a queued message is handled, and every
            // branch below needs the activity.
            if(getActivity()==null){
                return;
            }
            if(1==msg.what){
                EMMessage message= (EMMessage) msg.obj;
                // The message digest, not the raw body, becomes the mirrored content. For an image
                // or voice message it is replaced by the file name in the branches below.
                String msgContent= EaseCommonUtils.getMessageDigest(message,getActivity());
                String userId= SharePreferenceUtil.getIMId();
                // This cast requires the hosting activity to be a ChatActivity. Any other host
                // throws ClassCastException here.
                String toUserId=((ChatActivity)getActivity()).getToChatUsername();

                if(message.getType()== EMMessage.Type.TXT){
                    //text
                    try {
                        String msgType;
                        String msgTypeValue="";
                        // getStringAttribute declares HyphenateException, so a link message whose
                        // path lookup throws ends in the catch and is not mirrored. Any type
                        // other than "link" or "report" is sent as "txt". Only links carry a
                        // value, their "path" attribute.
                        if(message.getStringAttribute("type","").equals("link")){
                            msgType="link";
                            msgTypeValue=message.getStringAttribute("path");
                        }else{
                            if(message.getStringAttribute("type","").equals("report")){
                                msgType="report";
                            }else{
                                msgType="txt";
                            }
                        }
                        // For "txt" and "report" the last argument stays the empty string set
                        // above.
                        sendImMsg(msgContent,userId,toUserId,msgType,msgTypeValue);

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }else if(message.getType()== EMMessage.Type.IMAGE){
                    //image
                    EMImageMessageBody imageMessageBody= (EMImageMessageBody) message.getBody();
                    String localUrl=imageMessageBody.getLocalUrl();
                    String fileName=imageMessageBody.getFileName();
                    // The file name is passed as the content and the local path as the file to
                    // upload. The mirrored value becomes the server's returned path, not the local
                    // one.
                    uploadFile(fileName,userId,toUserId,"img",localUrl);

                }else if(message.getType()== EMMessage.Type.VOICE){
                    //voice
                    EMVoiceMessageBody voiceMessageBody= (EMVoiceMessageBody) message.getBody();
                    String localUrl=voiceMessageBody.getLocalUrl();
                    String fileName=voiceMessageBody.getFileName();
                    // Same flow as images with type "audio". Any other message type, such as video
                    // or location, is not mirrored at all.
                    uploadFile(fileName,userId,toUserId,"audio",localUrl);
                }
            }else if(2==msg.what){
                // IMErrorUtils turns the numeric send error into the text shown to the user.
                ToastUtil.show(IMErrorUtils.getErrorMsg((Integer) msg.obj));
            }
        }
    };

    /**
     * Returns silently if the fragment is detached, the path is empty or the file no longer
     * exists. After the upload, only the first entry of the returned data list is forwarded. A
     * null or empty list means nothing is mirrored, and an upload failure is only logged.
     */
    private void uploadFile(String msgContent,String fromUserId,String toUserId,String msgType,String localPath){
        if(getActivity()==null){
            return;
        }
        if(TextUtils.isEmpty(localPath)){
            return;
        }
        File file=new File(localPath);
        if(!file.exists()){
            return;
        }
        HttpUtils.postHttp(ReaderApi.getInstance().uploadFile(file),getActivity(),new HttpUtils.HttpCallBack<UploadFileBean>() {
            @Override
            public void success(UploadFileBean bean) {
                if(bean.getData()!=null&&bean.getData().size()>0){
                    sendImMsg(msgContent,fromUserId,toUserId,msgType,bean.getData().get(0));
                }
            }

            @Override
            public void error(Throwable Throwable) {
                Log.d("mylog","UploadFile error");
            }
        },false);
    }

    /**
     * Fire-and-forget post: both callbacks are empty, so a failed mirror leaves no trace in the UI
     * or the log.
     */
    private void sendImMsg(String msgContent,String fromUserId,String toUserId,String msgType,String str){
        if(getActivity()==null){
            return;
        }
        HttpUtils.postHttp(ReaderApi.getInstance().sendIMMsg(msgContent,fromUserId,toUserId,msgType,str),getActivity(),new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {

            }

            @Override
            public void error(Throwable Throwable) {

            }
        },false);
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // The one-argument getStringAttribute declares HyphenateException, and any thrown one is
        // printed. Every path ends in return false, whatever was opened.
        try {
            String msgType=message.getStringAttribute("type");
            if(!TextUtils.isEmpty(msgType)){
               if("report".equals(msgType)){
                   String scheme=message.getStringAttribute("scheme");
                   Gson gson=new Gson();
                   // The "scheme" attribute holds a SchemeBean.DataBean as JSON, the same form
                   // that onActivityResult produces with gson.toJson.
                   SchemeBean.DataBean schemeBean= gson.fromJson(scheme,SchemeBean.DataBean.class);
                   gotoSchemeDetail(schemeBean);
               }else if("link".equals(msgType)){
                   EMTextMessageBody textMessageBody= (EMTextMessageBody) message.getBody();
                   if(!TextUtils.isEmpty(textMessageBody.getMessage())){
                       // The file type comes from the message text, which for link messages sent
                       // from the picker is the PDF name. The two gotoPdf calls differ only in the
                       // final boolean, so a "report.PDF" text takes the first branch after
                       // lower-casing.
                       String type= CommonUtil.fileType(textMessageBody.getMessage());
                       if(type.toLowerCase().equals("pdf")){
                           String path=message.getStringAttribute("path");
                           CommonViewHandlerUtils.gotoPdf(getActivity(),4,path,"",false,true);
                       }else{
                           String path=message.getStringAttribute("path");
                           CommonViewHandlerUtils.gotoPdf(getActivity(),4,path,"",false,false);
                       }
                   }
               }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Routing depends on a substring of the scheme number, and the checks run in order. A number
     * containing both "NTJ" and "NGF" therefore opens the primary check, and a number matching
     * none of the three opens nothing.
     */
    private void gotoSchemeDetail(SchemeBean.DataBean dataBean){
        if(TextUtils.isEmpty(dataBean.getSchemeNo())){
            return;
        }
        String schemeNo=dataBean.getSchemeNo();
        if(schemeNo.contains("NTJ")){
            //推荐方案
            gotoPrimaryCheck(dataBean);
        }else if(schemeNo.contains("NGF")){
            //预估方案
            gotoEstimateCheck(dataBean);
        }else if(schemeNo.contains("NZF")){
            //填报方案
            gotoZhiFenCheck(dataBean);
        }
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        if(EMMessage.Type.TXT==message.getType()){
            try {
                // Only plain text messages get the copy/delete menu. Report, link and
                // interlocution messages carry structured attributes and are excluded before the
                // menu starts.
                if("report".equals(message.getStringAttribute("type",""))||"link".equals(message.getStringAttribute("type",""))||"interlocution".equals(message.getStringAttribute("type",""))){
                    return ;
                }

                // chat type 3 is a chat room
                startActivityForResult(
                        (new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message).putExtra("ischatroom",
                                chatType == 3),
                        REQUEST_CODE_CONTEXT_MENU);
            } catch (Exception e) {
                // Catches Exception rather than only HyphenateException, so a failure while
                // building or starting the Intent is also swallowed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returns false for every item, so this fragment handles no extend-menu clicks itself.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // null means no custom chat row provider is supplied.
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void changeChat() {
        // finish() only schedules the close, so getActivity() is still non-null for the gotoChat
        // call on the next line.
        getActivity().finish();
        CommonViewHandlerUtils.gotoChat(getActivity(),"kefu1","人工客服");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 copies and result 2 deletes. The cast to EMTextMessageBody when copying relies
        // on onMessageBubbleLongClick opening the menu only for TXT messages.
        if(requestCode==REQUEST_CODE_CONTEXT_MENU){
            switch (resultCode) {
                case 1: // copy
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    ToastUtil.show("复制成功");
                    break;
                case 2: // delete
                    // Deletion runs in order: remove from the conversation, redraw the list, then
                    // drop the message's record in EaseDingMessageHelper.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;
                default:
                    break;
            }
        }else if(requestCode==REQUEST_CODE_SCHEME){
            if(resultCode==RESULT_CODE_SCHEME){
                if(data!=null){
                    // "selectBean" carries four lists. Schemes from the first three are each sent
                    // as a report message whose JSON onMessageBubbleClick later parses back. For
                    // example, two primary schemes and one GangAoTai entry produce three sends:
                    // two reports, then one link.
                    SchemeMainBean mainBean= (SchemeMainBean) data.getExtras().getSerializable("selectBean");
                    Gson gson=new Gson();
                    for(int i=0;i<mainBean.getPrimarySchemeList().size();i++){
                        String msg=gson.toJson(mainBean.getPrimarySchemeList().get(i));
                        sendReportMessage(mainBean.getPrimarySchemeList().get(i).getSchemeNo(),msg);
                    }

                    for(int i=0;i<mainBean.getEstimationSchemeList().size();i++){
                        String msg=gson.toJson(mainBean.getEstimationSchemeList().get(i));
                        sendReportMessage(mainBean.getEstimationSchemeList().get(i).getSchemeNo(),msg);
                    }

                    for(int i=0;i<mainBean.getZhiFenSchemeList().size();i++){
                        String msg=gson.toJson(mainBean.getZhiFenSchemeList().get(i));
                        sendReportMessage(mainBean.getZhiFenSchemeList().get(i).getSchemeNo(),msg);
                    }

                    for(int i=0;i<mainBean.getGangAoTaiSchemeList().size();i++){
                        // GangAoTai entries are sent as link messages with the PDF name as text
                        // and the URL as path, which is what the "link" branch of
                        // onMessageBubbleClick reads.
                        sendLinkMessage(mainBean.getGangAoTaiSchemeList().get(i).getPdfName(),mainBean.getGangAoTaiSchemeList().get(i).getPdfUrl());
                    }
                }

            }
        }
    }

    @Override
    public void startSchemeList() {
        // The picker's "type" extra is derived from the id of the user being chatted with, so this
        // also needs a ChatActivity host.
        String userId=((ChatActivity)getActivity()).getToChatUsername();
        Intent intent=new Intent(getActivity(), SchemeMainActivity.class);
        intent.putExtra("type", CommonUtil.getIMTeacherType(userId));
        startActivityForResult(intent,REQUEST_CODE_SCHEME);
    }


    /**
     * Opens the primary check screen with a fixed score floor of "0", an empty time range and
     * submitPlan "0". Only the scheme fields and the upper score come from the bean, and the
     * teacher id is read from preferences.
     */
    private void gotoPrimaryCheck(SchemeBean.DataBean data){
        Intent intent=new Intent();
        intent.setClass(getActivity(), PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo",data.getSchemeNo());
        intent.putExtra("schemeType",data.getSchemeType());
        intent.putExtra("sendState", data.getSendState());
        intent.putExtra("readState", data.getReadState());
        intent.putExtra("teacherId",SharePreferenceUtil.getTeacherId());

        intent.putExtra("date", data.getShowYears());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", data.getScoreTo());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    /**
     * Same extras as gotoPrimaryCheck but targets EstimationSchemeCheckActivity, again with fixed
     * floor, time range and submitPlan values.
     */
    private void gotoEstimateCheck(SchemeBean.DataBean data){
        Intent intent = new Intent(getActivity(), EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", data.getSchemeNo());
        intent.putExtra("schemeType", data.getSchemeType());
        intent.putExtra("sendState", data.getSendState());
        intent.putExtra("readState", data.getReadState());
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());

        intent.putExtra("date", data.getShowYears());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", data.getScoreTo());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    /**
     * Unlike the other two routes, every extra comes from the bean, including the teacher id,
     * score floor, time range and submitPlan.
     */
    private void gotoZhiFenCheck(SchemeBean.DataBean data){
        Intent intent = new Intent(getActivity(), SchemeCheckActivity.class);
        intent.putExtra("schemeNo", data.getSchemeNo());
        intent.putExtra("schemeType", data.getSchemeType());
        intent.putExtra("sendState", data.getSendState());
        intent.putExtra("readState", data.getReadState());
        intent.putExtra("teacherId", data.getTeacherId());

        intent.putExtra("date", data.getShowYears());
        intent.putExtra("mixScore", data.getScoreFrom());
        intent.putExtra("maxScore", data.getScoreTo());
        intent.putExtra("timeFrom", data.getTimeFrom());
        intent.putExtra("timeTo",data.getTimeTo());
        intent.putExtra("submitPlan", data.getSubmitPlan());
        startActivity(intent);
    }
}

/*
 * Plain holder for one parsed push, filled by JPushReceiver's two parse methods.
 */
package com.lanlalor.birdrv.broadcastReceiver;

/**
 * 从推送消息中分析出来的基础数据
 */
class PushMessage {

	public String targetId;// 有可能是动态id或游记id
	public String msg;
	public String pushType;//推送类型
	public String userId;//userID   用于过滤推送是否是自己的消息
	public Object content;//消息的内容对象

}

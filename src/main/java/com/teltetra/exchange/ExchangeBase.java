/*
 * Runs one HTTP exchange per start call on a new worker thread and reports it through the caller's
 * IExchangeListener on the thread this Handler was created on. start posts message 1 with a clone
 * of the bean. handleMessage then calls beforeThreadRun and starts MyThread, which sends the
 * request chosen by requestType, calls onParseDataRun and posts message 3 for onAfterUIRun. The
 * running flag decides at each message whether the listener gets the normal callback or
 * onCancelLoad.
 */
package com.teltetra.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltetra.WWBaseActivity;
import com.teltetra.WWBaseFragment;
import com.teltetra.WWBaseFragmentActivity;
import com.teltetra.broadcast.NetworkBroadcastReceiver;
import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.utils.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

/**
 * 网络数据交互基类<br>
 * <p>
 * <b>功能介绍:</b><br>
 * 1、可以直接通过类ExchangeBean创建的对象的url、postContent、action创建服务器http/https连接<br>
 * 执行数据交互（默认：http+get请求方式）</br>
 * 2、数据的交互是线程式的</br>
 * 3、网络数据交互会根据ContextObj创建如下上下文<br>
 * 1）如果是WWBaseActivity的话，使用该Activity对象.<br>
 * 2）如果是WWBaseFragment的话，使用getActivity()<br>
 * 3）如果是WWBaseFragmentActivity的话，使用该Activity对象<br>
 * 4）其他情况使用setContext()设置的对象，未设置时不执行请求<br>
 * <p>
 * <b>使用说明:</b><br>
 * 1、调用start(final Object contextObj, ExchangeBean bean)<br>
 * 函数，第一个参数传入实现IExchangeListener接口的类对象的引用，第二个参数封装交互的请求内容<br>
 */

public class ExchangeBase extends Handler {

	/**
	 * Cleared only by stop. A worker already started still finishes its request; only onAfterUIRun
	 * is swapped for onCancelLoad.
	 */
	boolean running;

	/**
	 * Replaced by each start, so results still in flight go to the listener that started last.
	 */
	IExchangeListener listener;
	/**
	 * Raised in start and lowered when message 3 is handled, so it holds the number of requests
	 * whose result has not come back yet.
	 */
	private int connectCount;
	private String netPrompt = "当前网络不可用";

	HashMap otherParameterMap;

	private Context context;

	// "1":GET, "2":POST, "3":HTTPS-POST, "4":表单
	String requestType = "1";

	public int getConnectCount() {
		return connectCount;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			ExchangeBean bean = (ExchangeBean) msg.obj;
			switch (msg.what) {
			// 1:线程开始前, 2:启动线程, 3:线程结束
			case 1:
				// No break follows, so message 1 falls through into case 2 and starts the worker
				// in the same dispatch.
				listener.beforeThreadRun();
			case 2:
				if (running) {
					new MyThread((ExchangeBean) msg.obj).start();
				} else {
					listener.onCancelLoad(bean.getAction());
				}

				break;
			case 3:
				connectCount--;
				if (running) {
					listener.onAfterUIRun(bean);
				} else {
					listener.onCancelLoad(bean.getAction());
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ExchangeBase() {
	}

	private class MyThread extends Thread {

		private ExchangeBean bean = null;

		public MyThread(ExchangeBean bean) {
			super();
			this.bean = bean;
		}

		@Override
		public void run() {
			if (!Thread.currentThread().isInterrupted()) {
				if (bean == null)
					return;
				try {
					// requestType is read when the worker runs, so a setRequestType between start
					// and the thread's run changes the branch taken.
					if (requestType.equals("1")) {
						if (otherParameterMap == null)
							bean.setCallBackContent(
									NetWorkUtils.requestByGet(bean.getUrl()));
						else
							bean.setCallBackContent(NetWorkUtils.requestByGet(
									bean.getUrl(), otherParameterMap));
					} else if (requestType
							.equals("2")) {
						if (otherParameterMap == null)
							bean.setCallBackContent(NetWorkUtils.requestByPost(
									bean.getUrl(), bean.getPostContent()));
						else
							bean.setCallBackContent(NetWorkUtils.requestByPost(
									bean.getUrl(), bean.getPostContent(),
									otherParameterMap));
					} else if (requestType
							.equals("3")) {
						bean.setCallBackContent(NetWorkUtils
								.requestURLConnectionPost(bean.getUrl(),
										bean.getPostContent()));
					} else if (requestType.equals("4")) {
						// Type 4 sends postContent as one form field named jsonStr, alongside the
						// bean's fileMap.
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("jsonStr", bean.getPostContent());
						bean.setCallBackContent(NetWorkUtils.requestForm(
								bean.getUrl(), hashMap, bean.getFileMap()));
					} else {
						LogUtil.e("ExchangeBase", "没有设置请求方式");
					}
				} catch (SocketTimeoutException e) {
					// Every failure becomes status "-1" and leaves callBackContent as it was, so
					// listeners check status.
					bean.setStatus("-1");
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					bean.setStatus("-1");
					e.printStackTrace();
				} catch (IOException e) {
					bean.setStatus("-1");
					e.printStackTrace();
				} catch (Exception e) {
					bean.setStatus("-1");
					e.printStackTrace();
				}
				// Runs on the worker thread, so parsing stays off the handler's thread. It is
				// called even after stop or a failed request.
				listener.onParseDataRun(bean);
				Message msg = new Message();
				msg.what = 3;
				msg.obj = bean;
				sendMessage(msg);

			}
		}
	}

	/**
	 * 设置网络状态提示语
	 */
	public void setNetPrompt(String prompt) {
		this.netPrompt = prompt;
	}

	/**
	 * 设置其他参数
	 */
	public void setOtherParameterMap(HashMap otherParameterMap) {
		this.otherParameterMap = otherParameterMap;
	}

	/**
	 * 设置请求方式
	 */
	public void setRequestType(String requestType) {
		// Null keeps the previous type. A string other than "1" to "4" is stored and makes the
		// worker skip the request.
		if (requestType != null) {
			this.requestType = requestType;
		}
	}

	/**
	 * 开始网络交互。
	 * 
	 * @param contextObj
	 *            上下文（IExchangeListener接口）
	 * @param bean
	 *            请求内容的封装
	 */
	public void start(Object contextObj, ExchangeBean bean) {

		// The Context serves only the no-network toast, yet without one the call returns before
		// any request is made.
		Context context = null;
		if (contextObj instanceof WWBaseActivity) {
			context = (WWBaseActivity) contextObj;
		} else if (contextObj instanceof WWBaseFragment) {
			context = ((WWBaseFragment) contextObj).getActivity();
		} else if (contextObj instanceof WWBaseFragmentActivity) {
			context = (WWBaseFragmentActivity) contextObj;
		} else {
			context = this.context;

			if (context == null) {
				LogUtil.e("ExchangeBase", "请设置context对象后再调用");
				return;
			}
		}

		if (NetworkBroadcastReceiver.NETWORK_STATE
				.equals("ACTION_NO_NETWORK")) {
			LogUtil.e("ExchangeBase", "当前网络不可用");
			ToastUtils.showTextToast(context, netPrompt);
			return;
		} else {

			LogUtil.d("ExchangeBase", "请求地址：" + bean.getUrl());

			if (getRequestType().equals("1")) {
				LogUtil.d("ExchangeBase", "请求方式：GET");
			} else if (getRequestType().equals("2")) {
				LogUtil.d("ExchangeBase", "请求方式：POST");
				LogUtil.d("ExchangeBase",
						"POST参数：" + bean.getPostContent());
			} else if (getRequestType()
					.equals("3")) {
				LogUtil.d("ExchangeBase", "请求方式：HTTPS-POST");
				LogUtil.d("ExchangeBase",
						"POST参数：" + bean.getPostContent());
			}

			// Without an IExchangeListener nothing is posted, and running, connectCount and
			// listener stay unchanged.
			if (contextObj instanceof IExchangeListener) {

				running = true;
				connectCount++;
				listener = (IExchangeListener) contextObj;
				bean.setContextObj(contextObj);
				Message msg = new Message();
				msg.what = 1;
				// Object.clone copies shallowly. The worker fills the copy, which shares fileMap
				// and contextObj, so the caller's bean never gets callBackContent or status.
				msg.obj = bean.clone();
				sendMessage(msg);
			} else {
				LogUtil.e("ExchangeBase",
						"非法操作，当前类未实现onThreadListener接口");
			}
		}
	}

	/**
	 * 停止网络交互。
	 */
	public void stop() {
		running = false;
	}
}

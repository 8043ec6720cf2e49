/*
 * Receives the withdraw service's outcome for a withdraw runnable. Success opens the success
 * screen, with the withdrawal details when they are supplied; failure shows obj's text in a toast.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.mirenor.bean.withdraw.WithDrawSuccessInfo;
import com.belravik.mirenor.activity.SuccessfulActivity;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.WithdrawCallback;

class WithdrawResultCallback implements WithdrawCallback
{
	
	final WithdrawRunnable runnable;
	
	WithdrawResultCallback(WithdrawRunnable runnable){
		this.runnable = runnable;
	}
	
	@Override
	public void onWithdrawResult(boolean result, Object obj)
	{
		if(result)
		{//当提现成功时
			//创建跳转到成功页面的Intent
			Intent intent = new Intent(this.runnable.client.activity,SuccessfulActivity.class);
			//当提现的信息结构类不为空，并且为WithDrawSucessInfo时，将各个定制的数据
			//装入意图变量中
			if(obj!=null&&obj instanceof WithDrawSuccessInfo)
			{
				intent.putExtra("applicationTime", ((WithDrawSuccessInfo) obj)
						.getApplicationTime());
			
				intent.putExtra("finishTime", ((WithDrawSuccessInfo) obj)
						.getFinishTime());
			
				intent.putExtra("money", ((WithDrawSuccessInfo) obj).getMoney());
			}
			//类型为提现，因此type设置为1
			intent.putExtra("type", 1);
			//启动意图
			this.runnable.client.activity.startActivity(intent);	
		}
		else
		{//当提现失败的时，显示失败信息的toast提示框
			// On failure, obj must not be null, because toString is called on it directly.
			ToastUtil.showToast(this.runnable.client.activity, obj.toString());
		}
		
	}


}

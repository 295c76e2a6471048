/*
 * Records daily sign-ins as boolean preference flags keyed by signIn plus the yyyyMMdd date, and
 * derives a streak of up to seven days from them. signIn sets today's flag once; getHistoryDate
 * counts back from yesterday, and initHistoryDate removes yesterday's flag when all seven earlier
 * days are signed.
 */
package com.pritania.common;

import android.app.Activity;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

/**
 * 签到管理
 */
public class SignInManager {
    private static volatile SignInManager _instance;
    public static SignInManager getInstance(){
        if(_instance==null){
            synchronized (SignInManager.class){
                if(_instance==null){
                    _instance=new SignInManager();
                }
            }
        }
        return _instance;
    }
    private SignInManager(){

    }

    /**
     * 是否已经签名
     * @param activity
     */
    public boolean isSignIn(Activity activity){
        String key="signIn"+DateUtil.format("yyyyMMdd",new Date());
        return (Boolean)SPUtils.get(activity,key,false);
    }
    /**
     * 签到
     * @param activity
     */
    public boolean signIn(Activity activity){
        String key="signIn"+DateUtil.format("yyyyMMdd",new Date());
        // Returns true only on the first call of a day; later calls find the flag and change
        // nothing.
        boolean isSign=(Boolean)SPUtils.get(activity,key,false);
        if(isSign){
            //已经签名
            return false;
        }else{
            //未签名
            SPUtils.put(activity,key,true);
            return true;
        }
    }
    /**
     * 获取历史签到天数
     * @param activity
     */
    public int getHistoryDate(Activity activity){
        int day=0;
        // Stops at the first unsigned earlier day: signed yesterday and the day before, unsigned
        // three days back and signed today gives 2 + 1 = 3. If all seven earlier days are signed
        // the loop ends with day still 0.
        for(int i=1;i<=7;i++){
            String key="signIn"+DateUtil.before("yyyyMMdd",new Date(),i);
            boolean isSign=(Boolean)SPUtils.get(activity,key,false);
            if(!isSign){
                day=i-1;
                if(isSignIn(activity)){
                    //当天已经签到
                    day=day+1;
                }
                break;
            }
        }
        return day;
    }
    /**
     * 前7天都已签到时，清除前一天的签到记录
     * @param activity
     */
    public void initHistoryDate(Activity activity){
        boolean isClear=true;
        for(int i=1;i<=7;i++){
            String key="signIn"+DateUtil.before("yyyyMMdd",new Date(),i);
            boolean isSign=(Boolean)SPUtils.get(activity,key,false);
            if(!isSign){
                isClear=false;
                break;
            }
        }
        if(isClear){
            // Removing only yesterday's flag makes getHistoryDate stop at i = 1 afterwards, so the
            // streak restarts from today.
            String key="signIn"+DateUtil.before("yyyyMMdd",new Date(),1);
            SPUtils.remove(activity,key);
        }
    }
}

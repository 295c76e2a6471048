/*
 * Keeps the user's points, a crit rate and a per-day ad-view count in shared preferences under the
 * keys score, rate and times plus the date, all behind one lazily created instance. The add and
 * sub methods read the stored value, change it and write it back. addRandomScore picks a reward
 * from the current score tier, adds a rate bonus in the lower tiers and stores the sum through
 * addScore.
 */
package com.pritania.common;

import android.app.Activity;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;
import java.util.Random;

/**
 * 积分管理
 */
public class ScoreManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ScoreManager _instance;
    private Random random=new Random();
    public static ScoreManager getInstance(){
        if (_instance==null){
            synchronized (ScoreManager.class){
                if(_instance==null){
                    _instance= new ScoreManager();
                }
            }
        }
        return _instance;
    }
    private ScoreManager(){

    }
    /**
     * 添加随机积分
     * @param activity 传递上下文
     */
    public int addRandomScore(Activity activity){
        int result=0;
        Long score=(Long)SPUtils.get(activity,"score",0L);
        if (score<1000){
            result=random.nextInt(71)+30;
            // The cast binds to getRate before the division, so the bonus is an integer quotient:
            // at score 500 and rate 100, the result is 30 to 100 plus 20. At addRate's cap of 1000
            // this tier adds 200.
            result+=(int) getRate(activity)/5;
        }else if(score<2000){
            result=random.nextInt(51)+30;
            result+=(int) getRate(activity)/5;
        }else if(score<3000){
            result=random.nextInt(31)+40;
            result+=(int) getRate(activity)/13;
        }else if(score<4000){
            result=random.nextInt(31)+30;
            result+=(int) getRate(activity)/13;
        }else if(score<6000){
            result=random.nextInt(51)+30;
            result+=(int) getRate(activity)/15;
        }else if(score<7500){
            // From 6000 upward the rate adds no bonus and the random ranges shrink; at 9000 or
            // more every call gives 1.
            result=random.nextInt(51)+20;
        }else if(score<8500){
            result=random.nextInt(40)+10;
        }else if(score<9000){
            result=random.nextInt(30)+10;
        }else{
            result=1;
        }
        addScore(activity,result);
        return result;
    }

    /**
     * 添加积分
     * @param activity 传递上下文
     */
    public void addScore(Activity activity,int score){
        Long temp=(Long)SPUtils.get(activity,"score",0L);
        temp+=score;
        SPUtils.put(activity,"score",temp);
    }

    /**
     * 扣积分
     */
    public long subScore(Activity activity,int score){
        Long temp=(Long)SPUtils.get(activity,"score",0L);
        temp-=score;
        SPUtils.put(activity,"score",temp);
        return temp;
    }

    /**
     * 获取积分
     * @param activity 传递上下文
     */
    public Long getScore(Activity activity){
        return (Long)SPUtils.get(activity,"score",0L);
    }
    /**
     * 获取观看广告次数
     * @param activity 传递上下文
     */
    public long getTimes(Activity activity){
        // The key carries today's date, so the count starts again at zero on each new calendar
        // day.
        return (long)SPUtils.get(activity,"times"+ DateUtil.format("yyyyMMdd",new Date()),0L);
    }
    /**
     * 添加观看广告次数
     * @param activity 传递上下文
     */
    public void addTimes(Activity activity){
        String key="times"+ DateUtil.format("yyyyMMdd",new Date());
        long times=(long)SPUtils.get(activity,key,0L)+1;
        SPUtils.put(activity,key,times);
    }
    /**
     * 获取暴击系数
     * @param activity 传递上下文
     */
    public long getRate(Activity activity){
        return (Long)SPUtils.get(activity,"rate",0L);
    }
    /**
     * 增加暴击系数
     * @param activity 传递上下文
     */
    public long addRate(Activity activity){
        Long rate=(Long)SPUtils.get(activity,"rate",0L);
        // Adds 3 to 22 and clamps at 1000; the return value is this increment, not the new rate,
        // e.g. rate 995 plus 12 stores 1000 but returns 12.
        long rand=random.nextInt(20)+3;
        rate+=rand;
        rate=rate<=1000?rate:1000;
        SPUtils.put(activity,"rate",rate);
        return rand;
    }
}

/*
 * Picks an index with probability proportional to integer weights, drawing from the shared Random
 * or using a number the caller supplies.
 */
package com.misarel.rdcenter.commons.util;

import java.util.List;
import java.util.Random;

/**
 * 根据权重生成随机数相关工具类
 */
public class RandomUtil {
    public static final Random RANDOM = new Random();

    public static int randomSeqByWeight(List<Integer> weightList) {
        int total = 0;
        for (Integer weight : weightList) {
            total += weight;
        }
        if (total <= 0) {
            return -1;
        }
        int randomNum = RANDOM.nextInt(total);
        return randomSeqByWeight(weightList, randomNum);

    }

    /**
     * Builds running totals and returns the first index whose total exceeds randomNum: weights
     * [2,3,5] give totals [2,5,10], so 4 picks 1 and 7 picks 2, while randomNum 10 or more, a null
     * or empty list, or a non-positive total gives -1.
     */
    public static int randomSeqByWeight(List<Integer> weightList, int randomNum) {
        if (weightList == null || weightList.size() == 0) {
            return -1;
        } else {
            Integer[] totalChances = new Integer[weightList.size()];
            int total = 0;
            for (int i = 0; i < weightList.size(); i++) {
                total += weightList.get(i);
                totalChances[i] = total;
            }
            if (total <= 0) {
                return -1;
            }
            for (int i = 0; i < totalChances.length; i++) {
                if (randomNum < totalChances[i]) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static int nextInt(int max) {
        return RANDOM.nextInt(max);
    }
}

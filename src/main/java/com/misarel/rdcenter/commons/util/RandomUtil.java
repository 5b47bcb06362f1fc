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
        for (Integer tempInt : weightList) {
            total += tempInt;
        }
        if (total <= 0) {
            return -1;
        }
        int randomNum = RANDOM.nextInt(total);
        return randomSeqByWeight(weightList, randomNum);

    }

    public static int randomSeqByWeight(List<Integer> weightList, int randomNum) {
        if (weightList == null || weightList.size() == 0) {
            return -1;
        } else {
            Integer[] tempChanceArr = new Integer[weightList.size()];
            int total = 0;
            for (int i = 0; i < weightList.size(); i++) {
                int chance = weightList.get(i);
                total += chance;
                tempChanceArr[i] = total;
            }
            if (total <= 0) {
                return -1;
            }
            for (int i = 0; i < tempChanceArr.length; i++) {
                int chance = tempChanceArr[i];
                if (randomNum < chance) {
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

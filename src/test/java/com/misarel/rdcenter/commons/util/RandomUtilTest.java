/*
 * Tests randomSeqByWeight with a fixed draw point and with a random one, including zero and empty
 * weight lists.
 */
package com.misarel.rdcenter.commons.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RandomUtilTest {

    @Test
    public void picksIndexOfCumulativeWeight() {
        List<Integer> weights = Arrays.asList(1, 0, 3);
        // Weights 1, 0, 3 give cumulative totals 1, 1, 4. Point 0 falls under 1 and gives index 0,
        // points 1 and 3 give index 2, and point 4 reaches the total and gives -1.
        assertEquals(0, RandomUtil.randomSeqByWeight(weights, 0));
        assertEquals(2, RandomUtil.randomSeqByWeight(weights, 1));
        assertEquals(2, RandomUtil.randomSeqByWeight(weights, 3));
        assertEquals(-1, RandomUtil.randomSeqByWeight(weights, 4));
        // Only index 1 has weight, so every random draw must land there.
        assertEquals(1, RandomUtil.randomSeqByWeight(Arrays.asList(0, 5, 0)));
    }

    @Test
    public void zeroOrEmptyWeightsGiveMinusOne() {
        // With a total weight of zero or no entries, no index can be chosen.
        assertEquals(-1, RandomUtil.randomSeqByWeight(Arrays.asList(0, 0)));
        assertEquals(-1, RandomUtil.randomSeqByWeight(Arrays.asList(0, 0), 0));
        assertEquals(-1, RandomUtil.randomSeqByWeight(Collections.<Integer>emptyList()));
        assertEquals(-1, RandomUtil.randomSeqByWeight(Collections.<Integer>emptyList(), 0));
    }
}

/*
 * Carries the countEn number read from a vote reply.
 */
package ua.selnezo.api;

import androidx.annotation.Keep;

public class VoteResponse {
    @Keep
    public int countEn;
}

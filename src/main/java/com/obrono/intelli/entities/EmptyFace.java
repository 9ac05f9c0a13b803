package com.obrono.intelli.entities;

import com.obrono.intelli.entities.ai.AiFace;

/**
 * A face with no data, used as the placeholder after the last possible match.
 */
public class EmptyFace extends AiFace {
}

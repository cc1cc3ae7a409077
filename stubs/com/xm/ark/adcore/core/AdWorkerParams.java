package com.xm.ark.adcore.core;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: a load's parameters.
 */
public class AdWorkerParams {
}

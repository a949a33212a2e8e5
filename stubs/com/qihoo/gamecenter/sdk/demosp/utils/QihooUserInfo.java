package com.qihoo.gamecenter.sdk.demosp.utils;

/*
 * Stand-in for the Qihoo 360 game-center SDK, which a real game build supplies instead.
 */
public class QihooUserInfo {
}

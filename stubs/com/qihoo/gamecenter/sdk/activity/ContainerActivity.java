package com.qihoo.gamecenter.sdk.activity;

/*
 * Stand-in for the Qihoo 360 game-center SDK, which a real game build supplies instead.
 */
public class ContainerActivity extends android.app.Activity {
}

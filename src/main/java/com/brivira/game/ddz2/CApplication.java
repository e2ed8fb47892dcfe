package com.brivira.game.ddz2;

import android.app.Application;

public class CApplication extends Application {
}

package com.selviro.velbevan.ui;

import java.util.ArrayList;

class StringListTypeTokenTwo extends g9.a_2<ArrayList<String>> {
}

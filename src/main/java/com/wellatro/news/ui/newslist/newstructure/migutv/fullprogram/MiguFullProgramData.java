package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram;

public class MiguFullProgramData {
}

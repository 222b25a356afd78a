package com.wellatro.localapp.config;

public class PopConfig {
}

package com.iflytek.readassistant.biz.offline.resinstall;

// Stateless holder handed to the unzip task and its result runnables.
final class InstallContext {
}

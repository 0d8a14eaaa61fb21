package com.gb.meltetia.modules.mine.personalinfo

#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar: its classes into target/classes, its resources
# and package for aapt, which then writes R for the app and every AAR, and target/app.ap_.
set -e
cd "$(dirname "$0")/.."
t=target
res=""
pkgs=com.lansarex.kingm
mkdir -p $t/classes $t/r
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf $d
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $t/classes; fi
  done
  if [ -d $d/res ]; then
    # this aapt takes no <id name=…/>
    grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  --extra-packages $pkgs -J $t/r -F $t/app.ap_

#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzips their classes, then makes R.
set -e
cd target && mkdir -p classes r
for aar in aar/*.aar; do
  d=${aar%.aar}; unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  # android.support res clashes with androidx's
  if [ -d $d/res ] && [[ $p != android.* ]]; then res="$res -S $d/res"; pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages ${pkgs#:} \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_

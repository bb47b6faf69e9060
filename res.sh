#!/bin/bash
# Links the app's and the AARs' resources with aapt, writes R classes and the resource APK for Robolectric,
# (into the manifest package, every AAR package and every package the code imports R from),
# and unpacks the AARs' classes into target/classes.
set -euo pipefail
T=target
rm -rf $T/res-aar $T/generated-sources/r; mkdir -p $T/res-aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=() P=()
# Unpacks a jar's classes into target/classes; of META-INF only the *.kotlin_module files, through
# which kotlinc finds top-level functions (enableEdgeToEdge, lifecycleScope ...). Exit 11: no match.
unjar() { (cd $T/classes && { unzip -qo $1 -x 'META-INF/*' || [ $? = 11 ]; } && { unzip -qo $1 'META-INF/*.kotlin_module' || [ $? = 11 ]; }); }
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$n.aar)
  [ -f $d/classes.jar ] && unjar ../aar/$n/classes.jar
  for j in $d/libs/*.jar; do [ -f "$j" ] && unjar ../aar/$n/libs/$(basename $j); done
  P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
  [ -d $d/res ] || continue
  cp -r $d/res $T/res-aar/$n
  # aapt 1 reads neither <id/> tags nor a format on android: attributes, and API 29 has no android:lStar
  find $T/res-aar/$n -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; /<attr name="android:lStar"\/>/d' {} +
  S+=(-S $T/res-aar/$n)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $(IFS=:; echo "${P[*]}"):app:app.core:app.res:app.ui:com.bridavio:core:deeplink:keyboard:premium:res:resources:subscription -F $T/resources.ap_
# androidx.core reads android:lStar first and falls back to its own lStar: both name the same index
find $T/generated-sources/r -name R.java -exec sed -i -E 's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
P

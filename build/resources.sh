#!/usr/bin/env bash
# Runs in Maven's initialize phase, after the AARs are copied into target/aars: unpacks each,
# puts the classes of their classes.jar into target/classes (so they are on the compile and test
# class paths), has Debian's aapt make R.java (the app's and each AAR's package)
# and the resource APK, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    dir=${aar%.aar}
    # unzip's 11: an AAR without res/
    [ -d "$dir" ] || unzip -qqo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" || [ $? = 11 ]
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$out/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf "$out/classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.apk"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.melvivo.app
PROPS

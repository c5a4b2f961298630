#!/usr/bin/env bash
# Run by Maven (generate-sources), as the Android Gradle plugin would: unpacks the AARs that Maven
# lists, packs the app's and their resources with Debian's aapt, compiles the R classes and writes
# Robolectric's test_config.properties. Skips the work while its inputs stay the same.
set -euo pipefail
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  if [ "$(id -u)" = 0 ]; then
    apt-get update && apt-get install -y aapt android-framework-res
  else
    echo "build-resources.sh: Debian's aapt and android-framework-res are missing: apt-get install aapt android-framework-res" >&2
    exit 1
  fi
fi
t=target
classes=$t/classes
stamp=$(cat $t/aars-main.txt $t/aars-test.txt "$0" src/main/AndroidManifest.xml $(find src/main/res -type f | sort) | md5sum)
if [ -f $classes/org/gartelix/mypizzaru/R.class ] && [ "$(cat $t/resources.stamp 2>/dev/null)" = "$stamp" ]; then
  exit 0
fi
# javac inlines the R ids: nothing compiled against older ones may stay.
rm -rf $classes $t/aar $t/gen
mkdir -p $classes $t/test-classes/com/android/tools $t/assets $t/gen $t/aar

unpack() { # aar, folder for its classes
  local d=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}

res=()
pkgs=()
for aar in $(tr ':' ' ' < $t/aars-main.txt); do
  unpack "$aar" $classes
  d=$t/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then
    # aapt1 reads none of these aapt2 forms.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' ' ' < $t/aars-test.txt); do
  if ! grep -qF "$aar" $t/aars-main.txt; then unpack "$aar" $t/test-classes; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $fw -J $t/gen -F $t/resources.ap_

# Each library reads its ids from its own R class: one per package, over the app's.
app=$t/gen/org/gartelix/mypizzaru/R.java
sed -i 's/public static final class/public static class/' $app
types=$(sed -n 's/.*public static class \([a-z]*\).*/\1/p' $app)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p $t/gen/${p//.//}
  {
    echo "package $p;"
    echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends org.gartelix.mypizzaru.R.$ty {}"; done
    echo "}"
  } > $t/gen/${p//.//}/R.java
done
javac -nowarn -d $classes $(find $t/gen -name R.java)

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=org.gartelix.mypizzaru
android_merged_assets=$PWD/$t/assets
EOF
echo "$stamp" > $t/resources.stamp

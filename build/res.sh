#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with theirs (Debian's aapt).
# Usage: res.sh AARS_DIR TARGET_DIR SRC_OUT
set -euo pipefail
aars=$1; target=$2; src=$3
base=$(cd "$(dirname "$0")/.." && pwd)

for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done

# The AARs' classes go into the output folder, which every compile and test class path holds.
if [ ! -f "$target/aar-classes.done" ] || [ "$base/pom.xml" -nt "$target/aar-classes.done" ]; then
  mkdir -p "$target/classes"
  for jar in "$aars"/*/classes.jar; do
    unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  touch "$target/aar-classes.done"
fi

rm -rf "$target/aar-res"; mkdir -p "$target/aar-res"
res_args=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$target/aar-res/$name"
  # framework-res is Android 10's: folders for API 30 and up name what it lacks
  find "$target/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  res_args+=(-S "$target/aar-res/$name")
done
# aapt reads neither <macro>, android:lStar, <id>, a fraction as a dimen, a format given to an android attr nor a forward
# @id in a layout (aapt2 constructs): mend them in the copies of the AARs' res.
find "$target/aar-res" -name '*.xml' -print0 | xargs -0 perl -0 -e '
  my %macro; my @files = @ARGV;
  for my $f (@files) { open my $h, "<", $f; local $/; my $t = <$h>;
    $macro{$1} = $2 while $t =~ m{<macro name="([^"]*)">\s*([^<]*?)\s*</macro>}g; }
  for my $f (@files) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
    $t =~ s{<macro\b[^>]*>.*?</macro>}{}gs;
    $t =~ s{\@macro/([A-Za-z0-9_]+)}{$macro{$1} // "\@null"}ge;
    $t =~ s{\s*<attr name="android:lStar"\s*/>}{}g; $t =~ s{\s+android:lStar="[^"]*"}{}g;
    $t =~ s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    $t =~ s{<attr format="[^"]*" name="(android:[^"]*)"/>}{<attr name="$1"/>}g;
    $t =~ s{<dimen name="([^"]*)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $t =~ s{"\@id/}{"\@+id/}g if $f =~ m{/layout[^/]*/};
    if ($t ne $o) { open my $w, ">", $f; print $w $t; } }'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.zallatix.backtrackit | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$src" --extra-packages "$extra" \
  -F "$target/app-res.apk"
# The AARs' classes read android:lStar in ColorStateListItem, which Android 10's framework-res lacks
# (its copies above drop it): put the attribute (0x01010647) back into that styleable of every R,
# in id order, so colour state lists inflate on the SDK the tests run.
find "$src" -name R.java -print0 | xargs -0 perl -0 -i -pe '
  if (m#int\[\] ColorStateListItem = \{\s*([^}]*?)\s*\};#) {
    my @ids = map { hex } split /\s*,\s*/, $1; my $at = grep { $_ < 0x01010647 } @ids;
    splice @ids, $at, 0, 0x01010647; my $list = join ", ", map { sprintf "0x%08x", $_ } @ids;
    s#(int\[\] ColorStateListItem = \{\s*)[^}]*?(\s*\};)#$1$list$2#;
    s#(int ColorStateListItem_\w+ = )(\d+);#$1 . ($2 >= $at ? $2 + 1 : $2) . ";"#ge;
    s#(int\[\] ColorStateListItem = \{[^}]*\};)#$1\n        public static final int ColorStateListItem_android_lStar = $at;#;
  }'
